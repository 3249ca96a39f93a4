/*
 * Receives a broadcast from a companion app and opens HocKanji for value 1 or MenuDiem for value
 * 2.
 */
package zendetec.it.kanjin4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartFromAppOther extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra, or no extras at all, yields -1, which is ignored below.
        int value=intent.getIntExtra("keyValueIntent", -1);
        Intent intent2;
        if(value==1){
            intent2 = new Intent(context, HocKanji.class);
        }else if(value==2){
            intent2=new Intent(context, MenuDiem.class);
        }else{
            return;
        }

        // A receiver's context is not an activity, so a new task is needed to start one.
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent2);
    }
}

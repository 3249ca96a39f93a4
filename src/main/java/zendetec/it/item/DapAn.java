package zendetec.it.item;

/**
 * One answered question of the last test: its text, the flag "1" (right) or "0" (wrong), and the
 * text of the right answer.
 */
public class DapAn {
	private String noiDung;
	/**
	 * This is a text flag, not a boolean, because getSoCauTraLoiDung counts the rows whose value
	 * equals "1".
	 */
	private String dapAn;
	private String cauTraLoi;

	public String getNoiDung() {
		return noiDung;
	}

	public void setNoiDung(String noiDung) {
		this.noiDung = noiDung;
	}

	public String getDapAn() {
		return dapAn;
	}

	public void setDapAn(String dapAn) {
		this.dapAn = dapAn;
	}

	public String getCauTraLoi() {
		return cauTraLoi;
	}

	public void setCauTraLoi(String cauTraLoi) {
		this.cauTraLoi = cauTraLoi;
	}

}

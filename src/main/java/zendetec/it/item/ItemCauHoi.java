/*
 * A plain holder for one test question's id, its text and four answer strings. The setters store
 * values with no checks, so any field may still be null when its getter is called.
 */
package zendetec.it.item;

/**
 * Holds one question of the test; dapAnDung is the right answer and dapAn2 to dapAn4 the wrong
 * ones.
 */
public class ItemCauHoi {
	/**
	 * Kept as a string like the other fields; nothing here parses it.
	 */
	private String id;

	private String cauHoi;
	private String dapAnDung;
	private String dapAn2;
	private String dapAn3;
	private String dapAn4;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCauHoi() {
		return cauHoi;
	}

	public void setCauHoi(String cauHoi) {
		this.cauHoi = cauHoi;
	}

	public String getDapAnDung() {
		return dapAnDung;
	}

	public void setDapAnDung(String dapAnDung) {
		this.dapAnDung = dapAnDung;
	}

	public String getDapAn2() {
		return dapAn2;
	}

	public void setDapAn2(String dapAn2) {
		this.dapAn2 = dapAn2;
	}

	public String getDapAn3() {
		return dapAn3;
	}

	public void setDapAn3(String dapAn3) {
		this.dapAn3 = dapAn3;
	}

	public String getDapAn4() {
		return dapAn4;
	}

	public void setDapAn4(String dapAn4) {
		this.dapAn4 = dapAn4;
	}

}

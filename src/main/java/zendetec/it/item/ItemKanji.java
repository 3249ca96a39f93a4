/*
 * Holds one kanji entry as a mutable bean: the character, its meaning and two readings as single
 * strings, plus four lists that ChiTietKanji reads side by side by index.
 */
package zendetec.it.item;

import java.util.List;

public class ItemKanji {
	/**
	 * Holds a number as text; ChiTietKanji parses it and subtracts one to pick a pager page, so
	 * "1" maps to page 0.
	 */
	private String id;

	private String chuKanji;
	private String yNghia;
	private String amKung;
	private String amOn;
	/**
	 * Entry i of viDu, cachDoc, nghiaViDu and loai make up one example row; if any list is shorter
	 * than viDu, the display loop throws and stops adding rows.
	 */
	private List<String> viDu;
	private List<String> cachDoc;
	private List<String> nghiaViDu;
	private List<String> loai;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getChuKanji() {
		return chuKanji;
	}

	public void setChuKanji(String chuKanji) {
		this.chuKanji = chuKanji;
	}

	public String getyNghia() {
		return yNghia;
	}

	public void setyNghia(String yNghia) {
		this.yNghia = yNghia;
	}

	public String getAmKung() {
		return amKung;
	}

	public void setAmKung(String amKung) {
		this.amKung = amKung;
	}

	public String getAmOn() {
		return amOn;
	}

	public void setAmOn(String amOn) {
		this.amOn = amOn;
	}

	public List<String> getViDu() {
		return viDu;
	}

	public void setViDu(List<String> viDu) {
		this.viDu = viDu;
	}

	public List<String> getCachDoc() {
		return cachDoc;
	}

	public void setCachDoc(List<String> cachDoc) {
		this.cachDoc = cachDoc;
	}

	public List<String> getNghiaViDu() {
		return nghiaViDu;
	}

	public void setNghiaViDu(List<String> nghiaViDu) {
		this.nghiaViDu = nghiaViDu;
	}

	public List<String> getLoai() {
		return loai;
	}

	public void setLoai(List<String> loai) {
		this.loai = loai;
	}

}

package com.valrivo.menuclose;

/**
 * One app of the studio's list shown in the exit dialog. image is a Base64 PNG, link the address
 * the Download button opens.
 */
public class DataListVO {
	private int id;
	private String title;
	private String image;
	private String link;

	public DataListVO(int id, String title, String image, String link) {
		this.id = id;
		this.title = title;
		this.image = image;
		this.link = link;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImage() {
		return image;
	}

	public String getLink() {
		return link;
	}

}

/*
 * Builds one update-log entry from JSON and turns each "<br/>" in the content into a newline.
 * displayAll and check only call the inherited versions.
 */
package com.velnelia.opalyer.business.gamedetail.detail.data;

import com.velnelia.opalyer.Data.DataBase;

import org.json.JSONObject;

public class GameJournalBean extends DataBase{

	public int       id;
	public  String upTime;

	public  String uPContent;
	private String  uPContentTurn;

	public GameJournalBean(JSONObject rec) {
		this.id = rec.optInt("id");
		this.upTime = rec.optString("update_time");
		this.uPContentTurn = rec.optString("content");
		// For example, "a<br/>b" is stored in uPContent as "a\nb". uPContentTurn keeps the raw
		// text.
		if (uPContentTurn.contains("<br/>")) {
			this.uPContent = uPContentTurn.replaceAll("<br/>", "\n");
		} else {
			this.uPContent = uPContentTurn;
		}
	}

	@Override
	protected void displayAll() {
		super.displayAll();
	}


	@Override
	public void check() {
		super.check();
	}
}

/*
 * Plain holder for a user's numeric id and phone; until they are set, id is 0 and phone is null.
 */
package com.dalsarix.hospital.model;

/**
 * The user that HWSaveData saves and loads: its id and phone.
 */
public class GxUser {

	private int id;
	private String phone;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}

/*
 * Holds one directory entry as eight strings fixed at construction and read back through getters;
 * toString returns the name.
 */
package com.gardero.aendubai;

public class WhitePagesModelClass {

	private String nameOfPersonString;
	private String mobileString;
	private String residenceString;
	private String officeNoString;
	private String mapLatitudeLongitude;
	private String hofId;
	private String maleOrFemaleString;
	private String photoOfPersonString;

	/**
	 * All eight parameters are Strings, so swapped arguments still compile. The order is name,
	 * mobile, residence, office, map points, hofId, gender, photo.
	 */
	public WhitePagesModelClass(String nameOfPerson, String mobile,
			String residence, String officeNo, String mapLatitudeLongitude,
			String hofId,String maleOrFemale,String photoOfPerson) {
		super();

		this.nameOfPersonString = nameOfPerson;
		this.mobileString = mobile;
		this.residenceString = residence;
		this.officeNoString = officeNo;
		this.mapLatitudeLongitude = mapLatitudeLongitude;
		this.hofId = hofId;
		this.maleOrFemaleString = maleOrFemale;
		this.photoOfPersonString = photoOfPerson;
	}

	public String getName() {
		return nameOfPersonString;
	}

	public String getMobile() {
		return mobileString;
	}

	public String getResidence() {
		return residenceString;
	}

	public String getOffice() {
		return officeNoString;
	}
	
	/**
	 * WhitePagesListAdapter splits this on "|" into latitude, then longitude.
	 */
	public String getMapPoints() {
		return mapLatitudeLongitude;
	}
	
	public String getHofId() {
		return hofId;
	}
	/**
	 * WhitePagesListAdapter loads the photo only when this is exactly "Male".
	 */
	public String getMaleOrFemale() {
		return maleOrFemaleString;
	}
	public String getPhotoOfPerson() {
		return photoOfPersonString;
	}
	
	
	
	@Override
	public String toString() {
		return nameOfPersonString;
	}

}

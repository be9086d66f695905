/*
 * Carries the strength of one detected shake as a Parcelable, so it can be attached to a Handler
 * message. The parcel holds only that one float: writeToParcel writes it and the CREATOR reads it
 * back to rebuild an equal result. The label is always "shake".
 */
package com.samsung.audiosuite.tambourine.gestures;

import android.os.Parcel;
import android.os.Parcelable;

public class ShakeGestureDetectorResult implements IGestureDetector.IResult {
	/**
	 * Required by Parcelable; createFromParcel and newArray only delegate to the two helper
	 * methods below.
	 */
	public static final Parcelable.Creator<ShakeGestureDetectorResult> CREATOR = new Parcelable.Creator() {
		@Override
		public ShakeGestureDetectorResult createFromParcel(Parcel parcel) {
			return readFromParcel(parcel);
		}

		@Override
		public ShakeGestureDetectorResult[] newArray(int size) {
			return createArray(size);
		}

		public ShakeGestureDetectorResult readFromParcel(Parcel parcel) {
			return new ShakeGestureDetectorResult(parcel.readFloat());
		}

		public ShakeGestureDetectorResult[] createArray(int size) {
			return new ShakeGestureDetectorResult[size];
		}
	};
	
	private float strength;

	public ShakeGestureDetectorResult(final float strength) {
		this.strength = strength;
	}

	@Override
	public float getStrength() {
		return strength;
	}
	
	@Override
	public String getLabel() {
		return "shake";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeFloat(strength);
	}
}

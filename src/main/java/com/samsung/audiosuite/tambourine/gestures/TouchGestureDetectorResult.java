/*
 * Result reported for each touch hit. It carries no state, so its strength is a constant 1.0 and
 * its label a constant "hit" under the same interface as the shake result. Parceling writes
 * nothing and readFromParcel reads nothing, so the two sides stay balanced in a parcel.
 */
package com.samsung.audiosuite.tambourine.gestures;

import android.os.Parcel;
import android.os.Parcelable;

public class TouchGestureDetectorResult implements IGestureDetector.IResult {
	public static final Parcelable.Creator<TouchGestureDetectorResult> CREATOR = new Parcelable.Creator() {
		@Override
		public TouchGestureDetectorResult createFromParcel(Parcel parcel) {
			return readFromParcel(parcel);
		}

		@Override
		public TouchGestureDetectorResult[] newArray(int size) {
			return createArray(size);
		}

		public TouchGestureDetectorResult readFromParcel(Parcel parcel) {
			return new TouchGestureDetectorResult();
		}

		public TouchGestureDetectorResult[] createArray(int size) {
			return new TouchGestureDetectorResult[size];
		}
	};

	public TouchGestureDetectorResult() {
	}

	@Override
	public float getStrength() {
		return 1.0f; // touch strength is always 1
	}
	
	@Override
	public String getLabel() {
		return "hit";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// nothing to write, stateless object
	}
}

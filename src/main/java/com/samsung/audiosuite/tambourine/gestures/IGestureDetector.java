package com.samsung.audiosuite.tambourine.gestures;

import android.os.Parcelable;

/**
 * Interface for all gesture detectors that report results back to Handlers
 * 
 */
public interface IGestureDetector {
	/**
	 * Interface to be implemented by detector results
	 * 
	 */
	interface IResult extends Parcelable {
		String getLabel();
		/**
		 * Shake results are capped at 1, and touch results always report 1.
		 */
		float getStrength();
	}
}

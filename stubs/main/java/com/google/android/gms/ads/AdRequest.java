// Stand-in for Google Mobile Ads' AdRequest: carries the test devices and nothing else.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdRequest {
	private final List<String> testDevices;

	AdRequest(List<String> testDevices) {
		this.testDevices = Collections.unmodifiableList(testDevices);
	}

	public static final class Builder {
		private final List<String> testDevices = new ArrayList<String>();

		public Builder addTestDevice(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(new ArrayList<String>(testDevices));
		}
	}
}

/*
 * Starts the activity, then calls Connector in the order a game would at startup. Once the
 * advertising id arrives, or after about 5 seconds, it prints the Unity message log.
 */
package com.landador.sdkconnector;

import com.fl.mhsy.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

// Does the game scripts' part and prints what reaches Unity.
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() throws Exception {
		Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		System.out.println("GetSdkInfo: " + Connector.GetSdkInfo());
		Connector.SdkInit();
		Connector.QuerySkuDetails(List.of("gems_100", "gems_500"), "inapp");
		// paid is false on this new BillingManager, so this purchase completes nothing.
		Connector.Purchase("gems_100", "order-1", "", "inapp");
		Connector.InitMobileAds();
		Connector.ShowRewardAds();
		System.out.print(ConnectorTest.awaitAdvertisingId());
	}
}

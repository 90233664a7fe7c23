/*
 * Runs charges and pays after a fixture login. Each test checks the form the order server
 * received, the last UCGameSDK pay line in the log, and the events recorded by the game callback.
 * GameFixture supplies proxy, activity, game, server, log and waitFor, and each test waits for the
 * order creation to finish by polling the event count.
 */
package com.torberio.game.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.uc.gamesdk.UCGameSDK;

import org.junit.Before;
import org.junit.Test;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Map;

public class ChargeTest extends GameFixture {

	@Before
	public void logIn() {
		proxy.onCreate(activity);
		login(activity, game);
		// Removes the login events so each test counts its own events from zero.
		game.events.clear();
	}

	private String lastUcPay() {
		String uc = log("UCGameSDK");
		// Starts at the last "pay customInfo=" so earlier pays are ignored; if there is none,
		// lastIndexOf gives -1 and substring throws.
		return uc.substring(uc.lastIndexOf("pay customInfo="));
	}

	@Test
	public void chargePaysTheOwnOrderAtUc() {
		proxy.charge(activity, "game-order-1", 600, 1, "extra", "form", game);
		waitFor(() -> game.events.size() == 1);
		Map<String, String> order = server.lastForm("/game_agent/createOrder");
		// An amount of 0 and a count of 0 show that charge drops the 600 and the 1 passed to it.
		assertEquals("game-order-1 extra 0 0 " + XMUtils.getLoginedUser().getUserID(),
				order.get("orderId") + " " + order.get("ext") + " " + order.get("amount") + " "
						+ order.get("count") + " " + order.get("userId"));
		// UC is asked to pay an XM-prefixed own order for 0.0, and the logged result -500 is the
		// one the test pairs with the PAY_USER_EXIT failure event.
		assertTrue(lastUcPay(), lastUcPay().matches("pay customInfo=XM\\d+,serverId=2364,amount=0.0 -> -500\n"));
		assertEquals(Arrays.asList("pay failed PAY_USER_EXIT"), game.events);

		UCGameSDK.defaultSDK().setPaidForTest(true);
		proxy.charge(activity, "u-2", "uid", "s1", "p1", 600f, "ext", game);
		waitFor(() -> game.events.size() == 2);
		// With (?s) the pattern spans lines, so everything up to the last "order=" is removed,
		// leaving UC's order id. The success text then follows the form
		// orderId,amount,payWay,payWayName.
		String ucOrder = lastUcPay().replaceAll("(?s).*order=", "").trim();
		assertEquals("paid " + ucOrder + ",0.0,1,Alipay", game.events.get(1));
	}

	@Test
	@SuppressWarnings("deprecation")
	public void payInFenAndDeprecatedPayInYuanSendTheSameAmount() {
		// 600 fen for 2 goods is sent to the order server as amount 600 and count 2, and UC sees
		// 6.0 yuan.
		proxy.pay(activity, 600, "gem", 2, "piece", "ext", game);
		waitFor(() -> game.events.size() == 1);
		assertEquals("600 2", server.lastForm("/game_agent/createOrder").get("amount") + " "
				+ server.lastForm("/game_agent/createOrder").get("count"));
		assertTrue(lastUcPay(), lastUcPay().contains(",amount=6.0 -> -500"));

		// The deprecated yuan overload with 6 must send the same 600 fen.
		proxy.pay(activity, new BigDecimal("6"), "desc", 1, "gem", game);
		waitFor(() -> game.events.size() == 2);
		assertEquals("600", server.lastForm("/game_agent/createOrder").get("amount"));
		assertTrue(lastUcPay(), lastUcPay().contains(",amount=6.0 -> -500"));
	}

	@Test
	public void orderCreationFailingFailsTheChargeAndThePay() {
		// With the order server down, both calls fail at order creation and UC is never asked to
		// pay.
		server.stop();
		proxy.charge(activity, "game-order-2", 6f, "descrip", game);
		waitFor(() -> !game.events.isEmpty());
		proxy.pay(activity, 600, "gem", 1, "piece", "ext", game);
		waitFor(() -> game.events.size() == 2);
		assertEquals(Arrays.asList("pay failed Create Order Failed ", "pay failed Create Order Failed "), game.events);
		assertTrue(!log("UCGameSDK").contains("pay customInfo"));
	}

	@Test
	public void ucNotInitialisedAtPayInitialisesItAgainAndFailsThePay() {
		// Shutting UC down makes the pay return -10. The SDK then sets its listener, orientation
		// and login UI and runs initSDK again, in the order the log must end with, and the game
		// gets PAY_FAILED -10.
		UCGameSDK.defaultSDK().exitSDK();
		proxy.pay(activity, 600, "gem", 1, "piece", "ext", game);
		waitFor(() -> log("UCGameSDK").contains("before init -> -10"));
		assertTrue(log("UCGameSDK").endsWith("before init -> -10\nsetLogoutNotifyListener\n"
				+ "setOrientation LANDSCAPE\nsetLoginUISwitch USE_STANDARD\n"
				+ "initSDK gameId=119474,cpId=20087,serverId=2364,featureSwitch=payHistory=true,logout=true,logLevel=DEBUG,debug=true -> 0\n"));
		assertEquals(Arrays.asList("pay failed PAY_FAILED -10"), game.events);
	}
}

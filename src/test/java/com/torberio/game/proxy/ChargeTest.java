package com.torberio.game.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.uc.gamesdk.UCGameSDK;

import com.torberio.gameagent.GameAgentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ChargeTest {

	private GameAgentServer server;
	private final XinMeiGameProxy proxy = XinMeiGameProxyImpl.getInstance();
	private final GameFixture.Recorder game = new GameFixture.Recorder();
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		GameFixture.reset();
		server = new GameAgentServer(GameFixture.PORT);
		activity = GameFixture.newActivity();
		proxy.onCreate(activity);
		GameFixture.login(activity, game);
		game.events.clear();
	}

	@After
	public void tearDown() {
		UCGameSDK.defaultSDK().setPaidForTest(false);
		server.stop();
	}

	private String lastUcPay() {
		String uc = GameFixture.log("UCGameSDK");
		return uc.substring(uc.lastIndexOf("pay customInfo="));
	}

	@Test
	public void chargePaysTheOwnOrderAtUc() {
		proxy.charge(activity, "game-order-1", 600, 1, "extra", "form", game);
		GameFixture.waitFor(() -> game.events.size() == 1);
		Map<String, String> order = server.lastForm("/game_agent/createOrder");
		assertEquals("game-order-1 extra 0 0 " + XMUtils.getLoginedUser().getUserID(),
				order.get("orderId") + " " + order.get("ext") + " " + order.get("amount") + " "
						+ order.get("count") + " " + order.get("userId"));
		assertTrue(lastUcPay(), lastUcPay().matches("pay customInfo=XM\\d+,serverId=2364,amount=0.0 -> -500\n"));
		assertEquals(Arrays.asList("pay failed PAY_USER_EXIT"), game.events);

		UCGameSDK.defaultSDK().setPaidForTest(true);
		proxy.charge(activity, "u-2", "uid", "s1", "p1", 600f, "ext", game);
		GameFixture.waitFor(() -> game.events.size() == 2);
		String ucOrder = lastUcPay().replaceAll("(?s).*order=", "").trim();
		assertEquals("paid " + ucOrder + ",0.0,1,Alipay", game.events.get(1));
	}

	@Test
	@SuppressWarnings("deprecation")
	public void payInFenAndDeprecatedPayInYuanSendTheSameAmount() {
		proxy.pay(activity, 600, "gem", 2, "piece", "ext", game);
		GameFixture.waitFor(() -> game.events.size() == 1);
		assertEquals("600 2", server.lastForm("/game_agent/createOrder").get("amount") + " "
				+ server.lastForm("/game_agent/createOrder").get("count"));
		assertTrue(lastUcPay(), lastUcPay().contains(",amount=6.0 -> -500"));

		proxy.pay(activity, new BigDecimal("6"), "desc", 1, "gem", game);
		GameFixture.waitFor(() -> game.events.size() == 2);
		assertEquals("600", server.lastForm("/game_agent/createOrder").get("amount"));
		assertTrue(lastUcPay(), lastUcPay().contains(",amount=6.0 -> -500"));
	}

	@Test
	public void orderCreationFailingFailsTheCharge() {
		server.stop();
		proxy.charge(activity, "game-order-2", 6f, "descrip", game);
		GameFixture.waitFor(() -> !game.events.isEmpty());
		assertEquals(Arrays.asList("pay failed Create Order Failed "), game.events);
		assertTrue(!GameFixture.log("UCGameSDK").contains("pay customInfo"));
	}

	@Test
	public void ucNotInitialisedAtPayInitialisesItAgain() {
		UCGameSDK.defaultSDK().exitSDK();
		proxy.pay(activity, 600, "gem", 1, "piece", "ext", game);
		GameFixture.waitFor(() -> GameFixture.log("UCGameSDK").contains("before init -> -10"));
		assertTrue(GameFixture.log("UCGameSDK").endsWith("before init -> -10\nsetLogoutNotifyListener\n"
				+ "setOrientation LANDSCAPE\nsetLoginUISwitch USE_STANDARD\n"
				+ "initSDK gameId=119474,cpId=20087,serverId=2364,featureSwitch=payHistory=true,logout=true,logLevel=DEBUG,debug=true -> 0\n"));
		assertTrue(game.events.isEmpty());
	}
}

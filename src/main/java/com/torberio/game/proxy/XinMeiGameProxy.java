package com.torberio.game.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.math.BigDecimal;

/**
 * Entry point for game code: lifecycle forwarding, login, role data, exit and payment. Lifecycle
 * methods mirror the Activity callbacks and are expected to be called from the matching ones.
 */
public interface XinMeiGameProxy {
	public void applicationInit(Activity activity);

	public void applicationDestroy(Activity activity);

	public void onCreate(Activity activity);

	public void onResume(Activity activity);

	public void onPause(Activity activity);

	public void onDestroy(Activity activity);

	public void onRestart(Activity activity);

	public void onStop(Activity activity);
	
	/**
	 * Hosts should pass every activity result through here, since a channel implementation may
	 * need it to finish login or payment flows.
	 */
	public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data);
	
	public void onNewIntent(Intent intent);

	/**
	 * 登陆 新的登陆接口
	 * 
	 * @param activity
	 * @param customParams
	 */
	public void login(Activity activity, Object customParams);

	/**
	 * 登出
	 * 
	 * @param activity
	 * @param customParams
	 */
	public void logout(Activity activity, Object customParams);

	/**
	 * 登陆接口 原登陆接口
	 * 
	 * @param activity
	 * @param callback
	 */
	@Deprecated
	public void login(Activity activity, XMLoginCallBack callback);

	/**
	 * Kept only for older callers of the callback-based login; new code uses login(Activity,
	 * Object) with a listener set through setUserListener.
	 */
	@Deprecated
	public void relogin(Activity activity, XMLoginCallBack callback);

	/**
	 * 扩展字段
	 * 
	 * @param activity
	 * @param extData
	 */
	public void setExtData(Activity activity, String extData);

	/**
	 * 服务器id 角色id 角色昵称 角色等级 vip等级
	 * 
	 * @param context
	 * @param serverId
	 * @param roleid
	 * @param roleName
	 * @param roleLevel
	 * @param vipLevel
	 */
	public void setXMRoleData(Context context, String serverId, String roleid,
			String roleName, String roleLevel, String vipLevel);

	/**
	 * 设置回调监听器
	 * 
	 * @param listener
	 */
	public void setUserListener(Activity activity, XMUserListener listener);

	/**
	 * 退出游戏
	 */
	public void exit(Activity activity, XMExitCallback callback);

	/**
	 * 充值 新的充值接口 orderid + 扩展字段 注意: price 单位是元
	 */
	public void charge(Context ctx, String orderid, int price, int num,
			String extrainfo, String form, final PayCallBack payCallBack);

	/**
	 * The deprecated charge and pay overloads take the amount as float or BigDecimal; the current
	 * overloads take int amounts, so converting between them needs care with units and rounding.
	 */
	@Deprecated
	public void charge(Context ctx, String orderid, float money, String descrip,
			PayCallBack payCallBack);

	/**
	 * Both this charge and the pay overload below carry a quantity next to the money value; check
	 * each signature's parameter order before switching a caller to a newer overload.
	 */
	@Deprecated
	public void charge(Context ctx, String orderid, BigDecimal money,
			int quantity, String goodsName, final PayCallBack payCallBack);

	@Deprecated
	public void pay(Context ctx, BigDecimal money, String descrip,
			int quantity, String goodsName, final PayCallBack payCallBack);

	/**
	 * Still part of the interface, so every implementation must provide it even though it is
	 * deprecated.
	 */
	@Deprecated
	public String getBBSURL();

	/**
	 * 支付接口
	 * 
	 * @param ctx
	 *            上下文
	 * @param price
	 *            单位：最小货币单位，大于等于1 请不要将1分或者更低的金额当做数量化的虚拟物品进行售卖
	 * @param goodsName
	 *            商品名字
	 * @param goodsNumber
	 *            商品数量
	 * @param goodsUnit
	 *            商品单位
	 * @param ext
	 *            扩展字段，透传参数字段
	 * @param payCallBack
	 */
	public void pay(Context ctx, int price, String goodsName, int goodsNumber,
			String goodsUnit, String ext,
			final PayCallBack payCallBack);

	/**
	 * 充值接口
	 * 
	 * @param context
	 *            上下文
	 * @param uniqueId
	 *            6-20位 包含数记大小写字母下划线 这个参数不能为空唯一性标识，该参数的作用是，当调用方立即重复同一条充值时，
	 *            下游基地会监测重单并予以提示
	 * @param uid
	 *            选填信息 仅做标注使用 用户id
	 * @param customServerId
	 *            选填信息 仅做标注使用 区id
	 * @param customProductId
	 *            选填信息 仅做标注使用
	 * @param transactionAmount
	 *            单位：最小货币单位，大于等于1 请不要将1分或者更低的金额当做数量化的虚拟物品进行售卖
	 * @param customExternInfo
	 *            选填字段 不参与处理 用于透传
	 * @param payCallBack
	 */
	public void charge(Context context, String uniqueId, String uid,
			String customServerId, String customProductId,
			float transactionAmount, String customExternInfo,
			final PayCallBack payCallBack);
	
	/**
	 * 充值接口
	 * 
	 * @param context
	 *            上下文
	 * @param uniqueId
	 *            6-20位 包含数记大小写字母下划线 这个参数不能为空唯一性标识，该参数的作用是，当调用方立即重复同一条充值时，
	 *            下游基地会监测重单并予以提示
	 * @param uid
	 *            选填信息 仅做标注使用 用户id
	 * @param customServerId
	 *            选填信息 仅做标注使用 区id
	 * @param customProductId
	 *            选填信息 仅做标注使用
	 * @param transactionAmount
	 *            单位：最小货币单位，大于等于1 请不要将1分或者更低的金额当做数量化的虚拟物品进行售卖
	 * @param customExternInfo
	 *            选填字段 不参与处理 用于透传
	 * @param payCallBack
	 * @param strategyCode		决策点v2
	 */
	public void charge(Context context, String uniqueId, String uid,
			String customServerId, String customProductId,
			float transactionAmount, String customExternInfo,
			final PayCallBack payCallBack, String strategyCode);
}

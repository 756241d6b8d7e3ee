/*
 * Demo activity that drives the TordeNoSDK singleton from one screen. onCreate binds every button
 * to onClick, starts SDK initialisation with the app key, and registers listeners for account
 * switches and back-to-login events. Each Activity lifecycle callback, activity result and new
 * intent is passed on to the singleton after the superclass call. onClick chooses an SDK call by
 * view id, and the results are written into one shared TextView. The isInitSuccess flag, which
 * only the init success callback sets, must be true before login or account change is allowed.
 */
package com.tordeno.sdk.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.symetec.my.qmzg.R;
import com.dw.sdk.msdk.TordeNoSDK;
import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.model.pay.MPayInfo;
import com.dw.sdk.msdk.moduel.init.GetGameConfig;

import java.util.HashMap;

public class MainActivity extends Activity implements View.OnClickListener {
	/**
	 * Read once, when initSDK is called in onCreate.
	 */
	private String appkey = "YOUR_APP_KEY";
	private TextView textView;
	/**
	 * Set true only by the init onSuccess callback and never reset. Only the login and
	 * change-account branches check it; payment, exit, role reporting and config do not.
	 */
	private boolean isInitSuccess=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null and
		// setOnClickListener throws.
		setContentView(R.layout.tordeno_demo_main);

		// 登陆按钮
		findViewById(R.id.loginBtn).setOnClickListener(this);
		// 切换账号按钮
		findViewById(R.id.changeAccountBtn).setOnClickListener(this);
		// 支付按钮
		findViewById(R.id.payBtn).setOnClickListener(this);
		// Every listener is this activity, so each tap ends up in onClick, which branches on the
		// view id.
		findViewById(R.id.showExit).setOnClickListener(this);
		// 角色信息 -创建角色
		findViewById(R.id.creatRoleBtn).setOnClickListener(this);
		// 角色信息 - 进入游戏场景
		findViewById(R.id.submitDataBtn).setOnClickListener(this);
		// 角色信息 -成长体系接口
		findViewById(R.id.upgradeDataBtn).setOnClickListener(this);
		//获取配置参数按钮
		findViewById(R.id.getappconfigBtn).setOnClickListener(this);
		//显示社区
		findViewById(R.id.showSQWebBtn).setOnClickListener(this);
		//修改角色名
		findViewById(R.id.fixNameDataBtn).setOnClickListener(this);
		
		
		// Assigned before initSDK so that any callback writing to textView finds it set.
		textView = findViewById(R.id.demo_toast);
		// Initialisation reports back through the listener. Until onSuccess runs, the login and
		// change-account buttons only show the not-finished message.
		TordeNoSDK.getInstance().initSDK(this, appkey, new YQResultListener() {
			@Override
			public void onSuccess(Bundle data) {
				textView.setText("初始化成功");
				isInitSuccess=true;
			}

			@Override
			public void onFail(int code, String msg) {
				textView.setText("初始化失败："+msg);
			}
		});
		
		// Receives account switches that are not started from changeAccountBtn. It reads the same
		// three bundle keys as the login callback.
		TordeNoSDK.getInstance().setSwitchAccountListener(new YQResultListener() {
			
			@Override
			public void onSuccess(Bundle data) {
				// Bundle.getString returns null for a missing key, and the concatenation below
				// then prints "null".
				String token = data.getString("login_token");
				String appid = data.getString("appid");
				String cchid = data.getString("cchid");
				textView.setText("悬浮窗切换账号成功:\n\n token:\n"+token+"\n\n appid:"+ appid+"\n\n cchid:"+cchid);
			}
			
			@Override
			public void onFail(int code, String msg) {
				textView.setText("悬浮窗切换账号失败 "+msg);
			}
		});
		
		// Both outcomes only update the text; no game state is reset here.
		TordeNoSDK.getInstance().setBackToLoginListener(new YQResultListener() {
			
			@Override
			public void onSuccess(Bundle data) {
				textView.setText("重制游戏状态，回到登陆界面，调用切换账号接口");
			}
			
			@Override
			public void onFail(int code, String msg) {
				textView.setText("不作处理");
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each lifecycle hook calls super first and then forwards the same event to the singleton.
		TordeNoSDK.getInstance().onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		TordeNoSDK.getInstance().onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		TordeNoSDK.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		TordeNoSDK.getInstance().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		TordeNoSDK.getInstance().onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TordeNoSDK.getInstance().onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code, result code and intent are forwarded unchanged after the superclass
		// handles them.
		TordeNoSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		TordeNoSDK.getInstance().onNewIntent(intent);
	}

	/**
	 * BACK 实现点击退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		// Back is always reported as handled, so the default finish never runs. The process ends
		// through System.exit(0) only when exit reports success; onFail leaves the app running.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			handled = true;
			TordeNoSDK.getInstance().exit(MainActivity.this, new YQResultListener() {
				@Override
				public void onSuccess(Bundle data) {
					System.exit(0);
				}

				@Override
				public void onFail(int code, String msg) {

				}
			});
		} else {
			// Other keys keep the default Activity behaviour.
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.loginBtn) {// 登陆按钮
			// Without this check, login could be called before the init callback has fired.
			if (!isInitSuccess) {
				textView.setText("初始化未完成！");
			}else {
				TordeNoSDK.getInstance().login(MainActivity.this, new YQResultListener() {
					@Override
					public void onSuccess(Bundle data) {
						String token = data.getString("login_token");
						String appid = data.getString("appid");
						String cchid = data.getString("cchid");
						textView.setText("登陆成功:\n\n token:\n"+token+"\n\n appid:"+ appid+"\n\n cchid:"+cchid);
					}
					@Override
					public void onFail(int code, String msg) {
						textView.setText("登陆失败 ： "+msg);
					}
				});
			}

		} else if (id == R.id.changeAccountBtn) {// 切换账号按钮
			if (!isInitSuccess) {
				textView.setText("初始化未完成！");
			}else {
				TordeNoSDK.getInstance().changeAccount(MainActivity.this, new YQResultListener() {
					@Override
					public void onSuccess(Bundle data) {
						String token = data.getString("login_token");
						String appid = data.getString("appid");
						String cchid = data.getString("cchid");
						textView.setText("主动切换账号成功:\n\n token:\n"+token+"\n\n appid:"+ appid+"\n\n cchid:"+cchid);
					}
	
					@Override
					public void onFail(int code, String msg) {
						textView.setText("切换账号失败 ： "+msg);
					}
				});
			}

		} else if (id == R.id.payBtn) {// 支付按钮
			// Payment is not gated on isInitSuccess, unlike login.
			MPayInfo payInfo = new MPayInfo();
			// The amount is a float, here 0.01f.
			payInfo.setDmoney(0.01f);// 订单金额
			// The order id uses milliseconds, e.g. "oid1700000000500", so two taps get two ids.
			payInfo.setDoid("oid" + System.currentTimeMillis());// 订单号
			payInfo.setDrid("1231");// 角色id
			payInfo.setDrname("屎仔");// 角色名称
			payInfo.setDrlevel(100);// 角色等级
			payInfo.setDsid(1);// 所选服务器id
			payInfo.setDsname("大宝剑");// 所选服务器名称
			payInfo.setDgoodsName("天国的鸡派");// 订单标题
			payInfo.setDext("啊啊啊啊");// 透传参数
			// The result is shown only as success or failure text; the code and msg from onFail
			// are not displayed.
			TordeNoSDK.getInstance().pay(this, payInfo, new YQResultListener() {

				@Override
				public void onSuccess(Bundle data) {
					textView.setText("支付成功");
				}

				@Override
				public void onFail(int code, String msg) {
					textView.setText("支付失败");
				}
			});
		} else if (id == R.id.showExit) {// 测试退出SDK
			// Same exit flow as the back key, with System.exit(0) only on success.
			TordeNoSDK.getInstance().exit(this, new YQResultListener() {
				@Override
				public void onSuccess(Bundle data) {
					System.exit(0);
				}

				@Override
				public void onFail(int code, String msg) {
				}
			});

		} else if (id == R.id.creatRoleBtn) {
			// Role data is passed as a map of strings, so numeric fields such as level "1" and
			// balance "0" are strings too.
			HashMap<String, String> roleInfo = new HashMap<String,String>();
			roleInfo.put("roleId", "100008");// 玩家角色Id（玩家唯一标识）
			roleInfo.put("roleName", "大妈");// 玩家角色名
			roleInfo.put("roleLevel", "1");// 玩家角色等级
			roleInfo.put("serverId", "001");// 服务器Id 或者其他任何
			roleInfo.put("serverName", "开天辟地");// 服务器区服名或者其他
			roleInfo.put("balance", "0");// 玩家拥有货币
			roleInfo.put("vip", "0");// 玩家vip等级
			roleInfo.put("partyName", "无");// 玩家所在公会
			roleInfo.put("extra", "");// 备用字段
			roleInfo.put("timeCreate", "1458542706");// 角色创建时间
			// At creation timeLevelUp is "-1", while the enter, upgrade and rename calls pass the
			// same value as timeCreate.
			roleInfo.put("timeLevelUp", "-1");// 角色等级变化时间
			TordeNoSDK.getInstance().createRoleInfo(roleInfo);

		} else if (id == R.id.submitDataBtn) {
			// Same keys as role creation, with balance "100", vip "7" and a guild name.
			HashMap<String, String> roleInfo = new HashMap<String,String>();
			roleInfo.put("roleId", "100008");// 玩家角色Id（玩家唯一标识）
			roleInfo.put("roleName", "大妈");// 玩家角色名
			roleInfo.put("roleLevel", "1");// 玩家角色等级
			roleInfo.put("serverId", "001");// 服务器Id 或者其他任何
			roleInfo.put("serverName", "开天辟地");// 服务器区服名或者其他
			roleInfo.put("balance", "100");// 玩家拥有货币
			roleInfo.put("vip", "7");// 玩家vip等级
			roleInfo.put("partyName", "葫芦娃家族");// 玩家所在公会
			roleInfo.put("extra", "");// 备用字段
			roleInfo.put("timeCreate", "1458542706");// 角色创建时间
			roleInfo.put("timeLevelUp", "1458542706");// 角色等级变化时间
			TordeNoSDK.getInstance().enterGameInfo(roleInfo);

		} else if (id == R.id.upgradeDataBtn) {
			// This differs from the enter-game map only in roleLevel, which is "188" instead of
			// "1".
			HashMap<String, String> roleInfo = new HashMap<String,String>();
			roleInfo.put("roleId", "100008");// 玩家角色Id（玩家唯一标识）
			roleInfo.put("roleName", "大妈");// 玩家角色名
			roleInfo.put("roleLevel", "188");// 玩家角色等级
			roleInfo.put("serverId", "001");// 服务器Id 或者其他任何
			roleInfo.put("serverName", "开天辟地");// 服务器区服名或者其他
			roleInfo.put("balance", "100");// 玩家拥有货币
			roleInfo.put("vip", "7");// 玩家vip等级
			roleInfo.put("partyName", "葫芦娃家族");// 玩家所在公会
			roleInfo.put("extra", "");// 备用字段
			roleInfo.put("timeCreate", "1458542706");// 角色创建时间
			roleInfo.put("timeLevelUp", "1458542706");// 角色等级变化时间
			TordeNoSDK.getInstance().upgradeRoleInfo(roleInfo);

		//修改角色名接口
		} else if (id == R.id.fixNameDataBtn) {
			// The roleId is "100009" here, not "100008" as in the other role calls, and extra is
			// non-empty.
			HashMap<String, String> roleInfo = new HashMap<String,String>();
			roleInfo.put("roleId", "100009");// 玩家角色Id（玩家唯一标识）
			roleInfo.put("roleName", "大妈");// 玩家角色名
			roleInfo.put("roleLevel", "188");// 玩家角色等级
			roleInfo.put("serverId", "001");// 服务器Id 或者其他任何
			roleInfo.put("serverName", "开天辟地");// 服务器区服名或者其他
			roleInfo.put("balance", "100");// 玩家拥有货币
			roleInfo.put("vip", "7");// 玩家vip等级
			roleInfo.put("partyName", "葫芦娃家族");// 玩家所在公会
			roleInfo.put("extra", "老豆");// 备用字段
			roleInfo.put("timeCreate", "1458542706");// 角色创建时间
			roleInfo.put("timeLevelUp", "1458542706");// 角色等级变化时间
			TordeNoSDK.getInstance().fixRoleNameInfo(roleInfo);

		//获取从后台获取的参数
		} else if (id == R.id.getappconfigBtn) {
			// The config fields are read straight away and shown in a long Toast. A null field
			// prints as "null".
			GetGameConfig gameConfig = TordeNoSDK.getInstance().getGameConfig();
			String appid = gameConfig.getAppid();
			String cchid = gameConfig.getCchid();
			String mdid = gameConfig.getMdid();
			Toast.makeText(MainActivity.this, "appid:"+appid+" \ncchid:"+cchid+"\nmdid:"+mdid, Toast.LENGTH_LONG).show();
		}

	}
}

/*
 * Hosts a test screen for TordeNoSDK. onCreate binds the buttons and statusText, starts SDK init
 * and registers the listeners for SDK-initiated account switches and returns to login. Lifecycle
 * and intent callbacks reach the SDK after super. The listener classes report back by writing
 * statusText, and InitResultListener also sets initialized, which only login and account change
 * check. The back key becomes an SDK exit request instead of closing the activity directly.
 */
package com.dw.sdk.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dw.sdk.msdk.TordeNoSDK;
import com.dw.sdk.msdk.model.pay.MPayInfo;
import com.dw.sdk.msdk.moduel.init.GetGameConfig;
import com.symetec.my.qmzg.R;

import java.util.HashMap;

/**
 * Demo host. Each button drives one SDK call, and each Activity lifecycle event is forwarded to
 * TordeNoSDK.
 */
public class MainActivity extends Activity implements View.OnClickListener {
    private String authKey = "YOUR_AUTH_KEY";
    
    /**
     * Shared with the listener classes, which set its text; it is assigned in onCreate before any
     * listener is created.
     */
    TextView statusText;
    
    /**
     * Written only by InitResultListener on success; onClick reads it to block login and account
     * change until init is reported done.
     */
    boolean initialized = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tordeno_demo_main);
        findViewById(R.id.loginBtn).setOnClickListener(this);
        findViewById(R.id.changeAccountBtn).setOnClickListener(this);
        findViewById(R.id.payBtn).setOnClickListener(this);
        findViewById(R.id.showExit).setOnClickListener(this);
        findViewById(R.id.creatRoleBtn).setOnClickListener(this);
        findViewById(R.id.submitDataBtn).setOnClickListener(this);
        findViewById(R.id.upgradeDataBtn).setOnClickListener(this);
        findViewById(R.id.getappconfigBtn).setOnClickListener(this);
        findViewById(R.id.showSQWebBtn).setOnClickListener(this);
        findViewById(R.id.fixNameDataBtn).setOnClickListener(this);

        // Bound before initSDK, so even an early init callback has a view to write to.
        statusText = findViewById(R.id.demo_toast);

        // The init outcome arrives through InitResultListener, not a return value; the two
        // listeners below are registered right after it without checking it.
        TordeNoSDK.getInstance().initSDK(this, "YOUR_APP_KEY", new InitResultListener(this));
        //设置切换账号监听
        TordeNoSDK.getInstance().setSwitchAccountListener(new SwitchAccountListener(this));
        //设置回到登陆状态监听
        TordeNoSDK.getInstance().setBackToLoginListener(new BackToLoginListener(this));
        
    }
     
    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle override calls super first and then the matching SDK hook, so the SDK
        // sees events in the same order as the activity.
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
        // Every result is passed on unfiltered, whatever its request code.
        TordeNoSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New intents reach the SDK after the framework has handled them.
        TordeNoSDK.getInstance().onNewIntent(intent);
    }
    
    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id in an if-else chain, so each tap runs at most one
        // branch.
        int viewid = v.getId();
        if(viewid == R.id.loginBtn) {
            // Login needs a finished init; until InitResultListener sets the flag, a tap only
            // shows a notice and returns.
            if(!initialized) {
                statusText.setText("初始化未完成！");
                return;
            }
            TordeNoSDK.getInstance().login(this, new LoginResultListener(this));
        } else if(viewid == R.id.changeAccountBtn) {
            // Same guard as login: account change is refused until init has succeeded.
            if(!initialized) {
                statusText.setText("初始化未完成！");
                return;
            }
            TordeNoSDK.getInstance().changeAccount(this, new ChangeAccountListener(this));
            
        } else if (viewid == R.id.payBtn) {
            // A fresh MPayInfo is built on each tap; only the order id differs between taps, and
            // all other fields are fixed demo values.
            MPayInfo payInfo = new MPayInfo();
            payInfo.setDmoney(0.01F);// RMB 元
            // The order id suffix is milliseconds, e.g. "oid1458542706999", so two taps get two ids.
            payInfo.setDoid("oid" + System.currentTimeMillis());// 游戏订单号
            payInfo.setDrid("1231");// 角色ID
            payInfo.setDrname("屎仔");// 角色名称
            payInfo.setDrlevel(100);// 当前角色等级
            payInfo.setDsid(1);// 服务器ID
            payInfo.setDsname("大宝剑");// 服务器名称
            payInfo.setDgoodsName("天国的鸡派");// 商品名
            payInfo.setDext("啊啊啊啊"); // 预留参数，游戏自定义
            // Payment is not gated on initialized, so a tap made before init completes still
            // reaches the SDK.
            TordeNoSDK.getInstance().pay(this, payInfo, new PayResultListener(this));
        } else if (viewid == R.id.showExit) {
            //退出时直接退出游戏
            TordeNoSDK.getInstance().exit(this, new ExitResultListener(this));
        } else if (viewid == R.id.creatRoleBtn) {
            // 创建角色
            String roleId = "100008";
            String roleName = "大妈";
            String roleLevel = "1";
            String serverId = "001";
            String serverName = "开天辟地";
            String balance = "0";
            String vip = "0";
            String partyName = "无";
            String extra = "";
            String timeCreate = "1458542706";
            String timeLevelUp = "-1";
            // All four role reports build the same eleven string keys, with level, balance and vip
            // sent as strings. For a new role, balance and vip are "0" and timeLevelUp is "-1",
            // while the later reports carry a time.
            HashMap<String, String> gameData = new HashMap<String, String>();
            gameData.put("roleId", roleId);
            gameData.put("roleName", roleName);
            gameData.put("roleLevel", roleLevel);
            gameData.put("serverId", serverId);
            gameData.put("serverName", serverName);
            gameData.put("balance", balance);
            gameData.put("vip", vip);
            gameData.put("partyName", partyName);
            gameData.put("extra", extra);
            gameData.put("timeCreate", timeCreate);
            gameData.put("timeLevelUp", timeLevelUp);
            // 传递上报信息到SDK
            TordeNoSDK.getInstance().createRoleInfo(gameData);

        } else if (viewid == R.id.submitDataBtn) {
            // 进入游戏
            String roleId = "100008";
            String roleName = "大妈";
            String roleLevel = "1";
            String serverId = "001";
            String serverName = "开天辟地";
            String balance = "100";
            String vip = "7";
            String partyName = "葫芦娃家族";
            String extra = "";
            String timeCreate = "1458542706";
            String timeLevelUp = "1458542706";
            // Compared with role creation, entering the game keeps the same role id and level but
            // reports balance 100, vip 7, a party name and a level-up time.
            HashMap<String, String> gameData = new HashMap<String, String>();
            gameData.put("roleId", roleId);
            gameData.put("roleName", roleName);
            gameData.put("roleLevel", roleLevel);
            gameData.put("serverId", serverId);
            gameData.put("serverName", serverName);
            gameData.put("balance", balance);
            gameData.put("vip", vip);
            gameData.put("partyName", partyName);
            gameData.put("extra", extra);
            gameData.put("timeCreate", timeCreate);
            gameData.put("timeLevelUp", timeLevelUp);
            // 传递上报信息到SDK
            TordeNoSDK.getInstance().enterGameInfo(gameData);
        } else if (viewid == R.id.upgradeDataBtn) {
            // 角色升级
            String roleId = "100008";
            String roleName = "大妈";
            // The upgrade report differs from the enter-game report only in roleLevel, here "188".
            String roleLevel = "188";
            String serverId = "001";
            String serverName = "开天辟地";
            String balance = "100";
            String vip = "7";
            String partyName = "葫芦娃家族";
            String extra = "";
            String timeCreate = "1458542706";
            String timeLevelUp = "1458542706";
            HashMap<String, String> gameData = new HashMap<String, String>();
            gameData.put("roleId", roleId);
            gameData.put("roleName", roleName);
            gameData.put("roleLevel", roleLevel);
            gameData.put("serverId", serverId);
            gameData.put("serverName", serverName);
            gameData.put("balance", balance);
            gameData.put("vip", vip);
            gameData.put("partyName", partyName);
            gameData.put("extra", extra);
            gameData.put("timeCreate", timeCreate);
            gameData.put("timeLevelUp", timeLevelUp);
            // 传递上报信息到SDK
            TordeNoSDK.getInstance().upgradeRoleInfo(gameData);
        } else if (viewid == R.id.fixNameDataBtn) {
            // 角色改名
            String roleId = "100009";
            String roleName = "大妈";
            String roleLevel = "188";
            String serverId = "001";
            String serverName = "开天辟地";
            String balance = "100";
            String vip = "7";
            String partyName = "葫芦娃家族";
            String extra = "老豆";
            String timeCreate = "1458542706";
            String timeLevelUp = "1458542706";
            // The rename report uses a different roleId, "100009", and a non-empty extra; every
            // other value matches the upgrade report.
            HashMap<String, String> gameData = new HashMap<String, String>();
            gameData.put("roleId", roleId);
            gameData.put("roleName", roleName);
            gameData.put("roleLevel", roleLevel);
            gameData.put("serverId", serverId);
            gameData.put("serverName", serverName);
            gameData.put("balance", balance);
            gameData.put("vip", vip);
            gameData.put("partyName", partyName);
            gameData.put("extra", extra);
            gameData.put("timeCreate", timeCreate);
            gameData.put("timeLevelUp", timeLevelUp);
            // 传递上报信息到SDK
            TordeNoSDK.getInstance().fixRoleNameInfo(gameData);
        } else if (viewid == R.id.getappconfigBtn) {
            // getGameConfig returns directly, so the toast shows the appid, cchid and mdid the SDK
            // holds at the moment of the tap.
            GetGameConfig gameConfig = TordeNoSDK.getInstance().getGameConfig();
            Toast.makeText(this, "appid:" + gameConfig.getAppid() + " \ncchid:" + gameConfig.getCchid() + "\nmdid:" + gameConfig.getMdid(),
                    Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed by returning true, so the default handling does not finish the
        // activity; whether the app then closes is left to the SDK's exit flow and
        // KeyExitListener.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TordeNoSDK.getInstance().exit(this, new KeyExitListener(this));
            return true;
        } else {
            // Every other key keeps the platform's default handling.
            return super.onKeyDown(keyCode, event);
        }
    }
}

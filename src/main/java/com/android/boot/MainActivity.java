/*
 * Hosts the Unity player and links it with native code and the ACCA helpers. Strings from native
 * code arrive in onJniCall, which queues them on a main-looper Handler. handleMessage passes them
 * to callJava, which maps each known command string to an ACCA call, a toast or a UnitySendMessage
 * to GameManager. ShowRewarded shares two fields with that handler: a pending notice, which the
 * handler fires and clears on message 2000, and an isReward flag, which decides on ad close
 * whether that message is posted at all. Tips are shown as long toasts on the UI thread.
 */
package com.android.boot;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.tencent.ACCA;
import com.tencent.interfaces.ICommonNotice;
import com.tencent.interfaces.ICommonString;
import com.tencent.utils.ThreadUtils;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity implements JniBridge {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this call comes
        // ahead of super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Registers this activity, a JniBridge, with the native side, then passes it the state
        // ACCA reports for "ad_icon".
        registerCallBack(this);
        registerCallAdTag(ACCA.GetAdControlState("ad_icon"));
        ACCA.FloatingButton(0);
        // The runnable fires once, after 1000 * 6 = 6000 ms.
        ThreadUtils.DelayedCallBack(new Runnable() {
            @Override
            public void run() {
                ACCA.ShowAd("61",null);
            }
        },1000 * 6);
    }

    public native void registerM(Object obj);
    public native void registerCallBack(Object obj);
    public native void registerCallExamine(boolean b);
    public native void registerCallAdTag(boolean b);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key event goes to the Unity player and its result is returned without calling
        // super, so the Activity's default key handling, such as finishing on back, does not run
        // here.
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * The what-code for command strings queued by onJniCall; 2000 is the separate code for the
     * reward notice.
     */
    final static int HANDLER_MSG_CALLJAVA = 1000;

    /**
     * Bound to the main looper, so callJava and the reward notice run on the main thread whichever
     * thread posted the message.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_MSG_CALLJAVA:
                    String mess = (String) msg.obj;
                    callJava(mess);
                    break;
                case 2000:
                    // Only ShowRewarded sets mICommonNotice before message 2000 is posted;
                    // clearing it after firing means each stored notice fires once.
                    mICommonNotice.Message();
                    mICommonNotice = null;
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onJniCall(String obj) {
        // Instead of acting on the caller's thread, the string is queued for the main-thread
        // handler.
        Message msg = new Message();
        msg.what = HANDLER_MSG_CALLJAVA;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    private void callJava(String msg){
        // Matching is exact and case-sensitive; a string that matches no branch is only logged.
        Logger.log(msg);
        if(msg.equals("privacyEvent")){
            ACCA.ShowPopup("PrivacyPolicy");
        }else if(msg.equals("rateEvent")){
            ACCA.CommonMethod("JumpToComment");
        }else if(msg.equals("submitEvent")){
            ACCA.SendEvent("3","1");
        }else if(msg.equals("loadSubmitEvent")){
            ACCA.SendEvent("4","1");
        }
        else if(msg.equals("showAdOrigin")){
            ACCA.ShowLIAd(null);
        }
        else if(msg.equals("showAdDIY")){
            ACCA.ShowQAd(null);
        }
        else if(msg.equals("showTip")){
            // Goes through ShowUTip, which switches to the UI thread before showing the toast.
            ShowUTip("没有足够的金币");
        }
        else if (msg.equals("translate")){
            // Both lists are '|'-separated and joined with "&", so the payload splits on "&" into two parts.
            UnityPlayer.UnitySendMessage("GameManager", "OnGetAdid",strEn+"&"+StrZh);
        }
    }

    /**
     * Pending reward callback, written by ShowRewarded and consumed by the handler's 2000 case.
     */
    ICommonNotice mICommonNotice;
    /**
     * Set on "onAdRewarded" and reset on "onAdClosed", so a close without an earlier rewarded
     * event grants nothing.
     */
    boolean isReward;

    void ShowRewarded(String scene) {
        // The notice captures scene; sending it to GameManager's OnRewarded waits until the
        // handler processes message 2000.
        mICommonNotice = new ICommonNotice() {
            @Override
            public void Message() {
                UnityPlayer.UnitySendMessage("GameManager", "OnRewarded", scene);
            }
        };
        ACCA.ShowAd("40", new ICommonString() {
            @Override
            public void Message(String mess) {
                if (mess.equals("onAdOpening")) {
                } else if (mess.equals("onAdRewarded")) {
                    isReward = true;
                } else if (mess.equals("onAdClosed")) {
                    // Example: the events opening, rewarded, closed give a toast and message 2000;
                    // the events opening, closed give nothing.
                    if(isReward == true){
                        isReward = false;
                        ShowUTip("已发放奖励");
                        // The notice is posted here instead of called directly, which moves the
                        // Unity call onto the main looper.
                        Message msg = new Message();
                        msg.what = 2000;
                        msg.obj = "";
                        handler.sendMessage(msg);
                    }
                }
            }
        });

    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the release of a touch is logged; every event still goes to super, so touch
        // handling is unchanged.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            ACCA.Log("DispatchTouch");
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only the translate command reads this list and StrZh, and it sends both whole, without
     * splitting them here.
     */
    public String strEn="once|Sand|Water|Fire|Wood|Steam|Lava|Rock|Basalt|Smoke|Sapling|Grass|Plant|Black Hole|Dirt|Root|Plasma|Lightning|Electric|Nuke|Glass|Radiation|RadCloud|Oil|Snow|Ice|Cloud|Rain Cloud|Thunder Cloud|Snow Cloud|Packed Snow|Acid|Acid Gas|Acid Cloud|Packed Sand|Rock Wall|Charcoal|Tinder|Salt Water|Salt|Explosion|Mud|Mudstone|Permafrost|Iron|Rust|Steel|Spout Sand|Spout Water|Spout Fire|Spout Lava|Spout Dirt|Spout Snow|Spout Acid|Spout Steam|Spout Salt Water|Spout Salt|Ash|Baked Clay|Bead|Borax|Calcium|Clay|Color Sand|Concrete|Confetti|Diamond|Dust|Feather|Glass Shard|Glitter|Gold Coin|Gravel|Incense|Limestone|Magnesium|Metal Scrap|Mulch|Mycelium|Potassium|Sawdust|Slag|Sodium|Spout Sawdust|Sulfur|Thermite|Tuff|Uranium|Wax|Wet Sand|Alcohol|Antidote|Bleach|Blood|Caramel|Cement|Dye|Foam|Glue|Honey|Ink|Juice|Ketchup|Lamp Oil|Liquid Nitrogen|Liquid Oxygen|Mayo|Mercury|Milk|Molasses|Poison|Sap|Slime|Soap|Soda|Spout Blood|Spout Honey|Spout Milk|Spout Oil|Spout Poison|Vaccine|Vinegar|Algae|Ant|Bamboo Plant|Bee|Bird|Bone|Cactus|Cell|Firefly|Fish|Flower seed|Fly|Frog|Human|Kelp|Lichen|Mushroom Spore|Petal|Pinecone|Plague|Pollen|Rat|Seeds|Snail|Spider|Spout Sapling|Vine|Worm|Antibomb|Antimatter Bomb|Blaster|Bless|Bomb|C4|Clod Bomb|Cold Fire|Dirty Bomb|Dynamite|Earthquake|Emp Bomb|Fireball|Firework|Flashbang|Freeze Ray|God Ray|Grenade|Gunpowder|H_Bomb|Heat Ray|Hot Bomb|Landmine|Laser|Light|Neutron|Nitro|Proton|Rocket|Smoke Grenade|TNT|Tornado|Tsunami|Ammonia|Bubble|CarBon Dioxide|Chlorine|Color Smoke|Dioxin|Fire Cloud|Fragrance|Hail Cloud|Helium|Hydrogen|Methane|Neon|Nitrogen|Oxygen|Ozone|Propane|Smog|Spout Bubble|Spray Paint|Stench|Aluminum|Bamboo|Brick|Cloth|Copper|Dry Ice|Gallium|Gold|Insulation|Lead|Nickel|Paper|Plastic|Porcelain|Ruins|Silver|Skin|Sponge|Spout Ice|Stained Glass|Straw|Tin|Tungsten|Wall|Zinc|Thermal|Burn the tree|Burn the roots|Bring fire to the campfire|Give me water|Boil the water|Put out the fire|Remove the water|Stop the rain|Dig the oil up|Plant some trees|Save the house|Destroy everything|Pour salt in the tea cup|Put out the fire|Give me the resources|Plant some trees|Move the water|Move the steam|Plant some roots|Give me the rain|热的|Erase";
    public String StrZh="沙子|水|火|木头|蒸汽|熔岩|岩石|玄武岩|烟|树苗|草|植物|黑洞|污垢|根茎|等离子体|闪电|电|核弹|玻璃|辐射|辐射云|石油|雪|冰|云|雨云|雷电云|雪云|雪地|酸|酸性气体|酸云|沙地|岩墙|木炭|易燃物|盐水|盐|爆炸|泥|泥岩|永冻层|铁|生锈|钢|喷沙口|喷水口|喷火口|熔岩喷口|污垢喷口|喷雪口|喷酸口|蒸汽喷口|盐水喷口|喷盐口|灰|烤粘土|玻璃粉|硼砂|钙|粘土|色砂|混凝土|彩色纸屑|钻石|灰尘|羽毛|玻璃碎片|闪亮粉|金币|砾石|香料|石灰石|镁|废金属|护土粉|菌丝体|钾|木屑|炉渣|钠|木屑喷口|硫|铝热剂|凝灰岩|铀|蜡|湿沙|酒精|解药|漂白剂|红水|焦糖|水泥|染料|泡沫|胶水|蜂蜜|墨水|果汁|番茄酱|煤油|液态氮|液态氧|蛋黄酱|汞|牛奶|糖蜜|毒药|植物汁液|黏液|肥皂|苏打水|红水喷口|蜂蜜喷口|牛奶喷口|喷油口|毒药喷口|疫苗|醋|藻类|蚂蚁|竹子|蜜蜂|鸟|骨头|仙人掌|细胞|萤火虫|鱼|花种子|苍蝇|青蛙|人|海带|地衣|蘑菇孢子|花瓣|松果|瘟疫|花粉|老鼠|种子|蜗牛|蜘蛛|树苗喷口|葡萄树|蠕虫|物质生成炸弹|反物质炸弹|爆破者|圣光|炸弹|C4|土块炸弹|冷火|脏弹|炸药|地震|电磁脉冲炸弹|火球|烟花|闪光弹|冻结射线|神雷|手榴弹|火药|H炸弹|热射线|热炸弹|地雷|激光粒子|光粒子|中子|硝基|质子|火箭|烟雾弹|TNT|龙卷风|海啸|氨|泡沫|二氧化碳|氯|彩色烟雾|二恶英|火云|香水|冰雹云|氦|氢|甲烷|氖|氮|氧气|臭氧|丙烷|烟雾|泡沫喷口|喷漆|恶臭|铝|竹子|砖|布|铜|干冰|镓|黄金|绝缘体|铅|镍|纸|塑料|瓷|废墟|银|皮肤|海绵|冰喷口|彩色玻璃|稻草|锡|钨|墙|锌|热成像|烧树|烧根茎|把火放到营火上|给我水|把水烧开|扑灭火|移除水|停止下雨|采集油|种一些树|拯救房子|摧毁一切|把盐倒在茶杯里|扑灭火|给我资源|种一些树|移动水|移动蒸汽|种一些根茎|给我雨水|热成像|橡皮擦";

    void ShowUTip(final String msg){
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // The toast is made with null text and then given msg through setText; it uses
                // ACCA.MainContext() rather than this activity as its context.
                Toast toast = Toast.makeText(ACCA.MainContext(), null, Toast.LENGTH_LONG);
                toast.setText(msg);
                toast.show();
            }
        });
    }
}

/*
 * Robolectric tests for the wallet screens: bank cards, Alipay binding, withdrawals and their
 * records, advert payment and the purchase of advert space. Users are seeded through posts to the
 * stub server, with verified() doing the real-name check and an SMS-confirmed binding for each
 * card. Screens are then reached from the me tab through tapMe and next. Tests drive the forms,
 * wait for toasts or dialogs, and check the views, server.db and MainFragmentActivity.data. The
 * static PayTask fields sLastOrderInfo and sTestPaid are read to see which order info was sent and
 * set to make a payment succeed.
 */
package com.quavifen.xiangui.money;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.quavifen.xiangui.JobTest;
import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.fragment4.AdsenseBuyActivity;
import com.quavifen.xiangui.fragment4.BankAddActivity;
import com.quavifen.xiangui.fragment4.BankAddCodeActivity;
import com.quavifen.xiangui.fragment4.BankListActivity;
import com.quavifen.xiangui.fragment4.BindalipayActivity;
import com.quavifen.xiangui.fragment4.DealListActivity;
import com.quavifen.xiangui.fragment4.PayOnlineActivity;
import com.quavifen.xiangui.fragment4.SendAdertActivity;
import com.quavifen.xiangui.fragment4.WithdrawalActivity;
import com.quavifen.xiangui.fragment4.userinfo.IdentityActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import config.Urls;
import stubserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoneyTest extends JobTest {
    /**
     * Card numbers used in the tests; the list labels ICBC as 工商银行 借记卡 and CMB as 招商银行 信用卡.
     */
    private static final String ICBC = "6222020000000001", CMB = "6258020000000000002";

    /** A new user who passed the real-name check and bound these cards on the server. */
    private static String verified(String... cards) {
        String phone = register(), key = key(phone);
        // The real-name check is posted before any card is bound; j69 shows that without it the
        // add form sends the user to IdentityActivity.
        post("api_userinfo", "act", "editrealname", "userkey", key, "realname", "王五", "idcard", "11010119900101123X");
        for (String c : cards) {
            // Each card needs its own code: one is sent to the user's phone and read back from the
            // server before that card is bound.
            post("api_sms", "act", "send", "mobile", phone);
            post("api_checkbank", "act", "bankfactor", "userkey", key, "bankcard", c, "mobile", phone, "yzcode", server.smsCode(phone));
        }
        return phone;
    }

    private static String cell(ListView lv, int row, int id) {
        // Text of the view with this id inside the given row of the list.
        return text(cell(lv, row), id);
    }

    /** Waits for the loading dialog to go. */
    private static void loaded() {
        // Reads the latest dialog, so the loading dialog must be the most recent one shown when
        // this is called.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j68MyCardsAreListedAndAddOpensTheForm() {
        String phone = verified(ICBC, CMB);
        MainFragmentActivity main = tapMe(phone, R.id.fragment4_bank_ll);
        BankListActivity l = next(main, BankListActivity.class);
        assertEquals("银行卡", text(l, R.id.pub_title));
        ListView lv = rows(l, 2);
        assertEquals("工商银行 借记卡", cell(lv, 0, R.id.item_bank_name));
        assertEquals(ICBC, cell(lv, 0, R.id.item_bank_card));
        assertEquals("招商银行 信用卡", cell(lv, 1, R.id.item_bank_name));
        l.findViewById(R.id.ll_add).performClick();
        next(l, BankAddActivity.class);
        // Opening the add form also closes the card list.
        assertTrue(l.isFinishing());
    }

    @Test
    public void j69WithoutTheRealNameCheckTheFormSendsToIdentity() {
        BankAddActivity a = next(tapMe(register(), R.id.fragment4_bank_ll), BankAddActivity.class);
        // The warning shows as soon as the form opens. After it is dismissed with the negative
        // button, a typed number still leaves the bank type empty.
        MaterialDialog d = (MaterialDialog) dialog("您尚未提交姓名和身份证号码认证，请您前往个人中心进行操作！");
        assertEquals("温馨提醒", d.getTitleView().getText().toString());
        d.getActionButton(DialogAction.NEGATIVE).performClick();
        type(a, R.id.et_bank_no, ICBC);
        idle();
        assertEquals("", text(a, R.id.tv_bank_typename));
        ((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(true);
        type(a, R.id.edt_mobile, newPhone());
        click(root(a), "下一步");
        // Pressing 下一步 brings a new warning dialog, whose positive button opens IdentityActivity.
        MaterialDialog again = (MaterialDialog) dialog("温馨提醒");
        assertTrue(again != d);
        again.getActionButton(DialogAction.POSITIVE).performClick();
        next(a, IdentityActivity.class);
    }

    @Test
    public void j69WhenTheUserInfoFailsBackClosesTheLoadingDialog() {
        // expired gives a session whose user-info request fails, leaving the loading dialog up;
        // back must close it within 100 ms.
        MainFragmentActivity main = expired(register());
        tap(main, R.id.main_tab_me);
        tap(main, R.id.fragment4_bank_ll);
        next(main, BankAddActivity.class);
        waitFor(JobTest::answered);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        loading.onBackPressed();
        after(100, () -> !loading.isShowing());
    }

    @Test
    public void j69AddACardInTwoStepsWithTheSmsCode() {
        String phone = verified(), mobile = newPhone();
        BankAddActivity a = next(tapMe(phone, R.id.fragment4_bank_ll), BankAddActivity.class);
        loaded();
        TextView kind = a.findViewById(R.id.tv_bank_typename);
        EditText no = a.findViewById(R.id.et_bank_no);
        // 15 digits give no bank type; appending a 16th digit triggers the lookup that shows 农业银行
        // 借记卡.
        no.setText("622848000000000");
        idle();
        assertEquals("", kind.getText().toString());
        no.append("0");
        waitFor(() -> "农业银行 借记卡".contentEquals(kind.getText()));
        ShadowToast.reset();
        // An unrecognised number gives a toast and leaves the label on its loading text.
        no.setText("9999000000000000");
        waitForToast("无法识别该银行卡");
        assertEquals("获取银行卡类型中...", kind.getText().toString());
        no.setText(CMB);
        waitFor(() -> "招商银行 信用卡".contentEquals(kind.getText()));

        click(root(a), "《用户协议》");
        assertEquals(Urls.seragreement, shadowOf(a).getNextStartedActivity().getDataString());
        // 下一步 checks the agreement first, then the card number (the 17-digit value is rejected),
        // then the mobile (the 10-digit value is rejected), each with its own toast.
        submit(a, "下一步", "请阅读并同意协议");
        ((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(true);
        no.setText("62580200000000000");
        submit(a, "下一步", "银行卡号有误");
        no.setText(CMB);
        type(a, R.id.edt_mobile, "1380013800");
        submit(a, "下一步", "手机号码有误");
        type(a, R.id.edt_mobile, mobile);
        ShadowToast.reset();
        click(root(a), "下一步");
        BankAddCodeActivity c = next(a, BankAddCodeActivity.class);
        waitForToast("验证码已发送");
        // The real code is read from the server, and the wrong code is chosen so that it always
        // differs from it.
        String code = server.smsCode(mobile);
        type(c, R.id.edt_code, "12345");
        // Five digits fail the six-digit length check.
        submit(c, "确定", "验证码必须为6位");
        type(c, R.id.edt_code, code.equals("000000") ? "111111" : "000000");
        submit(c, "确定", "验证码不正确");
        assertFalse(c.isFinishing());
        type(c, R.id.edt_code, code);
        click(root(c), "确定");
        BankListActivity l = next(c, BankListActivity.class);
        assertTrue(c.isFinishing());
        // Binding raises the global card count to 1, and the stored card keeps the typed mobile,
        // not the account's phone.
        assertEquals(1, MainFragmentActivity.data.getData().getBanknum());
        assertEquals(CMB, cell(rows(l, 1), 0, R.id.item_bank_card));
        Db.Card card = server.db.cards.get(server.db.cards.size() - 1);
        assertEquals(mobile, card.mobile);
        assertEquals(user(phone).id, card.userid);
    }

    /** Taps 确定 and enters the account again in the confirmation dialog. */
    private static void again(Activity a, String account) {
        ShadowToast.reset();
        click(root(a), "确定");
        // The dialog asks for the account a second time, and that entry is compared with the
        // first.
        MaterialDialog d = (MaterialDialog) dialog("请再次确认");
        d.getInputEditText().setText(account);
        d.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void j70BindAlipayByTypingTheAccountTwice() {
        String phone = register();
        MainFragmentActivity first = tapMe(phone, R.id.fragment4_alipay_ll);
        BindalipayActivity b = next(first, BindalipayActivity.class);
        assertEquals("支付宝绑定", text(b, R.id.pub_title));
        type(b, R.id.edt_input, "  ");
        // Input made only of spaces counts as empty.
        submit(b, "确定", "账号不能为空");
        type(b, R.id.edt_input, " pay@xg.cn ");
        again(b, " pay@xg.cn");
        waitForToast("两次账号不一样");
        assertEquals("", user(phone).alipay);
        again(b, "pay@xg.cn");
        waitForToast("绑定成功");
        assertTrue(b.isFinishing());
        assertEquals("pay@xg.cn", user(phone).alipay);
        assertEquals(1, MainFragmentActivity.data.getData().getBindflag());

        // Once an account is bound, tapping the row again only shows a toast with the account and
        // starts nothing.
        tap(first, R.id.fragment4_alipay_ll);
        waitForToast("您已绑定支付宝账号（pay@xg.cn），无需再绑定");
        assertNull(shadowOf(first).peekNextStartedActivity());
    }

    /** Types the amount, submits and picks the account with this label. */
    private static void withdraw(WithdrawalActivity w, String amount, String label, String toast) {
        type(w, R.id.withdrawal_edt, amount);
        ShadowToast.reset();
        click(root(w), "提交申请");
        View d = root(dialog("您要提现至哪里？"));
        // The choice of accounts fills in asynchronously; the row clicked is the parent of the
        // matching label.
        waitFor(() -> find(d, label) != null);
        ((View) find(d, label).getParent()).performClick();
        waitForToast(toast);
    }

    @Test
    public void j71WithdrawChecksTheAmountAndSendsItToThePickedCard() {
        String phone = verified(ICBC);
        post("api_userinfo", "act", "bindalipay", "userkey", key(phone), "aliaccount", "pay@xg.cn");
        // The balance is set directly on the server's user object.
        user(phone).balance = 100;
        WithdrawalActivity w = next(tapMe(phone, R.id.fragment4_withdrawal_ll), WithdrawalActivity.class);
        waitFor(() -> "100.00".equals(text(w, R.id.tv_info)));
        // Amount checks in order: "." cannot be parsed, 0.00 is not above zero, and 150 exceeds
        // the 100 balance.
        type(w, R.id.withdrawal_edt, ".");
        submit(w, "提交申请", "提现的金额输入有误");
        type(w, R.id.withdrawal_edt, "0.00");
        submit(w, "提交申请", "提现的金额必须大于0");
        withdraw(w, "150", "工商银行(借记卡)" + ICBC, "余额不足");
        assertFalse(w.isFinishing());
        withdraw(w, "30.5", "支付宝pay@xg.cn", "提现申请已提交");
        assertTrue(w.isFinishing());
        Db.Withdrawal r = server.db.withdrawals.get(0);
        assertEquals(user(phone).id, r.userid);
        // 30.5 is stored as "30.50", with bankname 支付宝 for the Alipay choice.
        assertEquals("30.50", r.amount);
        assertEquals("支付宝", r.bankname);
    }

    @Test
    public void j72TheRecordsListMyWithdrawalsPageByPage() {
        String phone = verified(ICBC);
        user(phone).balance = 100;
        String card = "" + server.db.cards.get(server.db.cards.size() - 1).id;
        // Twelve withdrawals of 1 to 12. The first page shows ten rows with 12.00 first, and
        // scrolling loads the last two, ending with 1.00 at row 11.
        for (int i = 1; i <= 12; i++) post("api_txrecord", "act", "add", "userkey", key(phone), "amount", "" + i, "bankid", card);
        WithdrawalActivity w = next(tapMe(phone, R.id.fragment4_withdrawal_ll), WithdrawalActivity.class);
        click(root(w), "交易记录");
        DealListActivity d = next(w, DealListActivity.class);
        assertEquals("交易记录", text(d, R.id.pub_title));
        ListView lv = rows(d, 10);
        assertEquals("提现 ￥12.00  工商银行", cell(lv, 0, R.id.item_deal_amount));
        assertTrue(cell(lv, 0, R.id.item_deal_time).endsWith("  处理中"));
        scrollToEnd(lv);
        rows(d, 12);
        assertEquals("提现 ￥1.00  工商银行", cell(lv, 11, R.id.item_deal_amount));
    }

    @Test
    public void j72AScrollAfterAFailedFirstPageIsIgnored() {
        MainFragmentActivity main = expired(register());
        tap(main, R.id.main_tab_me);
        tap(main, R.id.fragment4_withdrawal_ll);
        WithdrawalActivity w = next(main, WithdrawalActivity.class);
        click(root(w), "交易记录");
        DealListActivity d = next(w, DealListActivity.class);
        // The first page fails because the session expired; the test passes if the scroll that
        // follows does not throw.
        after(300, JobTest::answered);
        scrollToEnd(d.findViewById(R.id.lv_main));
    }

    @Test
    public void j76PayAnAdvertOrderAnswersUnpaidThenPaidAndCountsDown() {
        String phone = register();
        post("api_ads", "act", "add", "userkey", key(phone), "keyword", "二手机床", "url", "http://example.com/");
        String order = server.db.ads.get(server.db.ads.size() - 1).orderid;
        loginMain(phone);
        // The advert's orderid goes straight to the payment screen with type 0.
        PayOnlineActivity p = open(PayOnlineActivity.class, new Intent().putExtra("orderid", order).putExtra("type", 0));
        assertEquals("在线支付", text(p, R.id.pub_title));
        waitFor(() -> "30.00".equals(text(p, R.id.pay_money_tv)));
        // Payment fails by default, but the order info handed to PayTask contains the orderid.
        submit(p, "确认支付", "支付失败");
        assertTrue(PayTask.sLastOrderInfo.contains(order));
        assertFalse(p.isFinishing());

        // With sTestPaid set, payment succeeds and a countdown from 5 runs on the main looper.
        // After 1 s it shows 4, after 5 s the screen is still open, and at 6 s it finishes.
        PayTask.sTestPaid = true;
        submit(p, "确认支付", "支付成功");
        View d = root(dialog("倒计时5"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(find(d, "倒计时4"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(p.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(p.isFinishing());
    }

    @Test
    public void j78BuyAdvertSpaceOpensThePaymentWithoutAnOrder() {
        loginMain(register());
        SendAdertActivity s = open(SendAdertActivity.class, new Intent().putExtra("type", 0));
        s.findViewById(R.id.sendadert_buy_tv).performClick();
        AdsenseBuyActivity a = next(s, AdsenseBuyActivity.class);
        Spinner sn = a.findViewById(R.id.adsense_buy_sn);
        // Seven advert positions are offered, starting at 一号.
        assertEquals(7, sn.getAdapter().getCount());
        assertEquals("一号", ((TextView) sn.getSelectedView()).getText().toString());
        click(root(a), "去支付");
        PayOnlineActivity p = next(a, PayOnlineActivity.class);
        // This route opens the payment screen with no extras, so no amount is shown.
        assertNull(p.getIntent().getExtras());
        loaded();
        assertEquals("", text(p, R.id.pay_money_tv));
        // Setting sLastOrderInfo to "" first lets the later null show that the pay attempt
        // replaced it with null.
        PayTask.sLastOrderInfo = "";
        submit(p, "确认支付", "支付失败");
        assertNull(PayTask.sLastOrderInfo);
        assertFalse(p.isFinishing());
    }
}

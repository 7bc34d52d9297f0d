/*
 * Tests the me tab and the profile screens. Each test registers a user, logs in, reaches 个人资料
 * through the me and profile helpers, and edits one field on its own screen. It then checks the
 * toast, the screen's text and the server's user record read through user(phone). Several tests
 * reopen the profile or log in again, which shows that the value is reloaded from the server and
 * not only kept on screen.
 */
package com.quavifen.xiangui.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quavifen.xiangui.JobTest;
import com.quavifen.xiangui.LoginActivity;
import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.fragment4.SettingActivity;
import com.quavifen.xiangui.fragment4.UserInfoActivity;
import com.quavifen.xiangui.fragment4.userinfo.BazaaraddressActivity;
import com.quavifen.xiangui.fragment4.userinfo.BazaarnameActivity;
import com.quavifen.xiangui.fragment4.userinfo.IdentityActivity;
import com.quavifen.xiangui.fragment4.userinfo.MobileActivity;
import com.quavifen.xiangui.fragment4.userinfo.NicknameActivity;
import com.quavifen.xiangui.fragment4.userinfo.SignatureActivity;
import com.quavifen.xiangui.fragment4.userinfo.TagActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends JobTest {

    /** The me tab of the main screen. */
    private static MainFragmentActivity me(MainFragmentActivity m) {
        tap(m, R.id.main_tab_me);
        // The me tab's views exist only after the tab is shown, so this waits for the profile row.
        waitFor(() -> m.findViewById(R.id.fragment4_userinfo_ll) != null);
        return m;
    }

    /** Opens 个人资料 from the me tab and waits until the profile has loaded. */
    private static UserInfoActivity profile(MainFragmentActivity m) {
        tap(m, R.id.fragment4_userinfo_ll);
        UserInfoActivity p = next(m, UserInfoActivity.class);
        // A non-empty phone field is the sign that the profile request has returned and filled the
        // screen.
        waitFor(() -> text(p, R.id.tv_mobile).length() > 0);
        return p;
    }

    @Test
    public void j50GuestIsSentToLoginAndTheTabShowsTheLoggedInSummary() {
        MainFragmentActivity guest = me(guest());
        // A guest can open settings, but the profile row sends them to login, and the main screen
        // finishes.
        tap(guest, R.id.fragment4_setting_ll);
        next(guest, SettingActivity.class);
        tap(guest, R.id.fragment4_userinfo_ll);
        next(guest, LoginActivity.class);
        assertTrue(guest.isFinishing());

        String phone = register();
        // The signature is set through the API before login, so the me tab's summary must show it.
        post("api_userinfo", "act", "editsign", "userkey", key(phone), "usersign", "诚信经营");
        MainFragmentActivity m = me(loginMain(phone));
        // The default nickname is 用户 followed by the phone from index 7 on. For 13800138000 that
        // gives 用户8000.
        assertEquals("用户" + phone.substring(7), text(m, R.id.fragment4_nickName_tv));
        assertEquals("诚信经营", text(m, R.id.fragment4_singure_tv));
        profile(m);
    }

    @Test
    public void j51ProfileShowsWhatTheServerHolds() {
        String phone = register();
        UserInfoActivity p = profile(me(loginMain(phone)));
        // A fresh user shows male, not verified and the enterprise role.
        assertEquals(phone, text(p, R.id.tv_mobile));
        assertEquals("男", text(p, R.id.tv_sex));
        assertEquals("未认证", text(p, R.id.tv_identity_status));
        assertTrue(((RadioButton) p.findViewById(R.id.rb_who_enterprise)).isChecked());

        // Once the real name is set on the server and the profile is reloaded, tapping identity
        // only shows a verified toast.
        post("api_userinfo", "act", "editrealname", "userkey", key(phone), "realname", "张三", "idcard", "110101199001011234");
        p = profile(me(loginMain(phone)));
        tap(p, R.id.ll_identity);
        waitForToast("已认证");
    }

    @Test
    public void j52AvatarIsPickedCroppedUploadedAndShown() throws Exception {
        // A 600x400 picture, which the crop step later turns into a 300x300 square.
        File picked = picture("j52head.jpg", 600, 400);
        String phone = register();
        MainFragmentActivity m = me(loginMain(phone));
        UserInfoActivity p = profile(m);
        tap(p, R.id.ll_userinfo);
        MultiImageSelectorActivity picker = next(p, MultiImageSelectorActivity.class);
        tap(root(picker), "j52head.jpg");
        // answer returns the picker's selection to the profile, which then starts the crop intent
        // checked below.
        answer(p, picker);

        // The system crop screen: it writes the 300x300 square to the output the app asked for.
        Intent crop = shadowOf(p).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(picked), crop.getData());
        File out = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "jpg", out);
        // RESULT_OK from the crop makes the profile upload the output file.
        shadowOf(p).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitForToast("上传成功");

        String photo = user(phone).photo;
        // The bytes the server stored under the user's new photo name are exactly the cropped
        // file's bytes.
        assertArrayEquals(Files.readAllBytes(out.toPath()), server.db.files.get(photo));
        // This check relies on the image controller's string form containing the photo name it
        // loads.
        waitFor(() -> String.valueOf(((SimpleDraweeView) p.findViewById(R.id.img_head)).getController()).contains(photo));
        tap(p, R.id.pub_left);
        // Going back to the main screen must also refresh its head icon to the new photo.
        answer(m, p);
        assertTrue(String.valueOf(((SimpleDraweeView) m.findViewById(R.id.fragment4_headicon_iv)).getController()).contains(photo));
    }

    @Test
    public void j52MissingPickedFileIsReported() {
        UserInfoActivity p = profile(me(loginMain(register())));
        // A picker result naming a path that does not exist: the profile shows a toast and starts
        // no crop.
        Intent gone = new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList("/nowhere/j52.jpg")));
        tap(p, R.id.ll_userinfo);
        MultiImageSelectorActivity picker = next(p, MultiImageSelectorActivity.class);
        shadowOf(p).receiveResult(picker.getIntent(), Activity.RESULT_OK, gone);
        waitForToast("文件不存在！");
        assertNull(shadowOf(p).getNextStartedActivity());
    }

    @Test
    public void j53SexIsChosenInTheDialog() {
        String phone = register();
        MainFragmentActivity m = me(loginMain(phone));
        UserInfoActivity p = profile(m);
        tap(p, R.id.ll_sex);
        View dialog = root(dialog("女"));
        ((View) find(dialog, "女").getParent()).performClick();
        waitForToast("修改成功");
        assertEquals("女", text(p, R.id.tv_sex));
        // The server stores 女 as sex 0, and reopening the profile reloads 女.
        assertEquals(0, user(phone).sex);
        assertEquals("女", text(profile(m), R.id.tv_sex));
    }

    @Test
    public void j54NicknameIsSavedAndShownOnTheMeTab() {
        String phone = register();
        MainFragmentActivity m = me(loginMain(phone));
        UserInfoActivity p = profile(m);
        tap(p, R.id.ll_neckname);
        NicknameActivity n = next(p, NicknameActivity.class);
        // A nickname of only a space is refused and the screen stays. The saved nickname is
        // trimmed, so "  老张旧货 " becomes 老张旧货.
        type(n, R.id.edt_input, " ");
        tap(n, R.id.btn_click);
        waitForToast("昵称不能为空");
        assertFalse(n.isFinishing());
        type(n, R.id.edt_input, "  老张旧货 ");
        tap(n, R.id.btn_click);
        waitForToast("修改成功");
        assertTrue(n.isFinishing());
        answer(p, n);
        assertEquals("老张旧货", text(p, R.id.tv_nickname));
        assertEquals("老张旧货", user(phone).nickname);
        tap(p, R.id.pub_left);
        answer(m, p);
        assertEquals("老张旧货", text(m, R.id.fragment4_nickName_tv));
        assertEquals("老张旧货", text(profile(m), R.id.tv_nickname));
    }

    @Test
    public void j55IdentityIsVerifiedOnceTheServerAcceptsTheCard() {
        String phone = register();
        MainFragmentActivity m = me(loginMain(phone));
        UserInfoActivity p = profile(m);
        tap(p, R.id.ll_identity);
        IdentityActivity id = next(p, IdentityActivity.class);
        type(id, R.id.edt_name, "李四");
        // A five-digit card number is refused with a toast and the screen stays. The 18-character
        // number ending in X is accepted.
        type(id, R.id.edt_card, "12345");
        tap(id, R.id.btn_click);
        waitForToast("身份证号码不正确");
        assertFalse(id.isFinishing());
        type(id, R.id.edt_card, "11010119900101123X");
        tap(id, R.id.btn_click);
        waitForToast("认证成功");
        assertTrue(id.isFinishing());
        assertEquals("李四", user(phone).realname);
        answer(p, id);
        waitFor(() -> "已认证".equals(text(p, R.id.tv_identity_status)));
    }

    @Test
    public void j56MobileChangeNeedsTheSmsCodeThenLoginAgain() {
        String phone = register();
        // A phone number not yet registered, to move the account to.
        String fresh = newPhone();
        MainFragmentActivity m = me(loginMain(phone));
        UserInfoActivity p = profile(m);
        tap(p, R.id.ll_mobile);
        MobileActivity mob = next(p, MobileActivity.class);
        type(mob, R.id.edt_input, fresh);
        tap(mob, R.id.btn_code);
        waitForToast("验证码已发送");
        // A wrong code is refused, and the number field is cleared, so the number is typed again.
        type(mob, R.id.edt_input_code, "1");
        tap(mob, R.id.btn_click);
        waitForToast("验证码不正确");
        assertEquals("", text(mob, R.id.edt_input));
        type(mob, R.id.edt_input, fresh);
        // server.smsCode returns the code the server sent to this number.
        type(mob, R.id.edt_input_code, server.smsCode(fresh));
        tap(mob, R.id.btn_click);
        waitForToast("修改成功，请重新登录");
        next(mob, LoginActivity.class);
        // A successful change finishes the mobile, profile and main screens and opens login. Only
        // the new number then logs in to this account.
        assertTrue(mob.isFinishing() && p.isFinishing() && m.isFinishing());
        assertEquals(fresh, user(fresh).username);
        assertEquals(fresh, text(profile(me(loginMain(fresh))), R.id.tv_mobile));
    }

    @Test
    public void j57RoleRadiosAreStored() {
        String phone = register();
        MainFragmentActivity m = me(loginMain(phone));
        UserInfoActivity p = profile(m);
        tap(p, R.id.rb_who_old);
        waitForToast("修改成功");
        // The old-goods role is stored as myrole 1, the enterprise role as 0.
        assertEquals(1, user(phone).myrole);
        p = profile(m);
        assertTrue(((RadioButton) p.findViewById(R.id.rb_who_old)).isChecked());
        // Clears the recorded toasts, because the second change shows the same text as the first.
        ShadowToast.reset();
        tap(p, R.id.rb_who_enterprise);
        waitForToast("修改成功");
        assertEquals(0, user(phone).myrole);
        assertFalse(((RadioButton) p.findViewById(R.id.rb_who_old)).isChecked());
    }

    @Test
    public void j58j59CompanyNameAndAddressAreStored() {
        String phone = register();
        MainFragmentActivity m = me(loginMain(phone));
        UserInfoActivity p = profile(m);
        tap(p, R.id.ll_bazaar_name);
        BazaarnameActivity name = next(p, BazaarnameActivity.class);
        type(name, R.id.edt_input, "城东旧货市场");
        tap(name, R.id.btn_click);
        waitForToast("修改成功");
        answer(p, name);
        assertEquals("城东旧货市场", text(p, R.id.tv_bazaar_name));
        ShadowToast.reset();
        tap(p, R.id.ll_bazaar_address);
        BazaaraddressActivity addr = next(p, BazaaraddressActivity.class);
        type(addr, R.id.edt_input, "东城路8号");
        tap(addr, R.id.btn_click);
        waitForToast("修改成功");
        answer(p, addr);
        assertEquals("东城路8号", text(p, R.id.tv_bazaar_address));
        // Company name and address are stored in mycname and mycress.
        assertEquals("城东旧货市场", user(phone).mycname);
        assertEquals("东城路8号", user(phone).mycress);
        p = profile(m);
        assertEquals("城东旧货市场", text(p, R.id.tv_bazaar_name));
        assertEquals("东城路8号", text(p, R.id.tv_bazaar_address));
    }

    @Test
    public void j60TagsAreRemovedAndAddedButNotEmpty() {
        String phone = register();
        // Tags are kept as one comma-separated string.
        post("api_userinfo", "act", "edittagname", "userkey", key(phone), "tagname", "家电,家具");
        MainFragmentActivity m = me(loginMain(phone));
        UserInfoActivity p = profile(m);
        tap(p, R.id.ll_tag);
        TagActivity t = next(p, TagActivity.class);
        View root = root(t);
        // Each tag shows as "name ×". Clicking it removes the tag and saves the rest at once,
        // leaving 家具.
        click(root, "家电 ×");
        waitForToast("修改成功");
        assertEquals("家具", user(phone).tagname);
        assertNull(find(root, "家电 ×"));

        tap(t, R.id.btn_click);
        View dialog = root(ShadowDialog.getLatestDialog());
        // Confirming the add dialog empty is refused; a new tag is appended after the remaining
        // ones, giving 家具,书籍.
        click(dialog, "确定");
        waitForToast("不允许为空");
        tap(t, R.id.btn_click);
        View dialog2 = root(ShadowDialog.getLatestDialog());
        type(dialog2, R.id.edt_input, "书籍");
        ShadowToast.reset();
        click(dialog2, "确定");
        waitForToast("修改成功");
        assertEquals("家具,书籍", user(phone).tagname);

        p = profile(m);
        tap(p, R.id.ll_tag);
        TagActivity again = next(p, TagActivity.class);
        assertTrue(shows(again, "家具 ×") && shows(again, "书籍 ×"));
    }

    @Test
    public void j61SignatureIsStoredAndShownAfterTheNextLogin() {
        String phone = register();
        UserInfoActivity p = profile(me(loginMain(phone)));
        tap(p, R.id.ll_signature);
        SignatureActivity s = next(p, SignatureActivity.class);
        type(s, R.id.edt_input, "只卖好货");
        tap(s, R.id.btn_click);
        waitForToast("修改成功");
        assertTrue(s.isFinishing());
        assertEquals("只卖好货", user(phone).usersign);
        // The signature is also shown on the me tab after logging in again.
        assertEquals("只卖好货", text(me(loginMain(phone)), R.id.fragment4_singure_tv));
    }
}

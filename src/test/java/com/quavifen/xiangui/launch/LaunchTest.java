package com.quavifen.xiangui.launch;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.quavifen.xiangui.JobTest;
import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.WellcomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class LaunchTest extends JobTest {
    @Test
    public void j1FirstRunShowsTheGuideWhoseLastPageOpensTheMainScreen() {
        WellcomeActivity w = open(WellcomeActivity.class, null);
        View root = w.getWindow().getDecorView();
        waitFor(() -> all(root).stream().anyMatch(v -> v instanceof ViewPager && ((ViewPager) v).getAdapter() != null));
        ViewPager pager = (ViewPager) all(root).stream().filter(v -> v instanceof ViewPager).findFirst().get();
        assertEquals(3, pager.getAdapter().getCount());
        assertNull(find(root, "立即进入"));
        pager.setCurrentItem(2);
        waitFor(() -> find(root, "立即进入") != null);
        click(root, "立即进入");
        next(w, MainFragmentActivity.class);
        assertEquals(-1000, MainFragmentActivity.data.getErrcode());
    }
}

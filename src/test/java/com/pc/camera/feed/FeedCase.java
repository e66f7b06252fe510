package com.pc.camera.feed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pc.camera.AppCase;
import com.pc.camera.AppStart;
import com.pc.camera.R;
import com.pc.camera.ui.home.HomeMainActivity;
import com.pc.camera.ui.home.bean.PhotoBean;
import com.pc.camera.ui.home.fragment.HomeMainItemFragment;


import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;


/** Helpers of the feed, search and detail tests: the home screen as the splash opens it, its tabs, lists and comment box. */
abstract class FeedCase extends AppCase {
    FragmentActivity home;

    /** Starts the home screen as the splash does after consent, and waits for the feeds. */
    FragmentActivity home() throws Exception {
        consented();
        home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        AppStart.settle(1500);
        return home;
    }

    /** The feed fragment of a home tab: 2 discover, 5 local, 3 follow. */
    HomeMainItemFragment tab(int fileType) {
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f.isAdded()) for (Fragment c : f.getChildFragmentManager().getFragments())
                if (c instanceof HomeMainItemFragment && c.getArguments().getInt("fileType") == fileType) return (HomeMainItemFragment) c;
        throw new AssertionError("no tab " + fileType);
    }

    static RecyclerView list(View root) {
        return root.findViewById(R.id.recycleView);
    }

    /** Post ids in a post list, in order. */
    static List<Integer> ids(RecyclerView rv) {
        List<Integer> out = new ArrayList<>();
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        for (int i = 0; a.getItem(i) != null; i++) out.add(((PhotoBean) a.getItem(i)).getId());
        return out;
    }

    /** Types text into the comment box that is showing and sends it. */
    static void write(String text) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.appclasses_edit_pop_text)).setText(text);
        tap(d.findViewById(R.id.appclasses_edit_pop_send));
    }

    /** Publishes n posts titled title under topic as the user of token. */
    void publish(String token, int n, String title, int topic) throws Exception {
        for (int i = 0; i < n; i++)
            call(token, "POST", "photo/save", "{\"title\":\"" + title + i + "\",\"txt\":\"\",\"photos\":\"" + server.baseUrl()
                    + "img/fill/600x600/e06666.png\",\"topics\":[" + topic + "]}");
    }

}

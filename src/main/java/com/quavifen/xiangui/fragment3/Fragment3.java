/*
 * Messages tab of the main screen with two entries: 留言 and 系统消息. Each tap goes through open. open
 * checks the shared login bean and sends guests to the login screen instead of the chosen list.
 */
package com.quavifen.xiangui.fragment3;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavifen.xiangui.LoginActivity;
import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;

/**
 * 主页-消息Fragment: 留言 opens MsgActivity, 系统消息 opens MsgSysActivity. Both lists belong to
 * the logged-in user, so a guest (errcode -1000) is sent to LoginActivity, as Fragment4 does.
 */
public class Fragment3 extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params from the XML are not applied.
        View view = inflater.inflate(R.layout.fragment3_layout, null);
        view.findViewById(R.id.fragment3_msg_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(MsgActivity.class);
            }
        });
        view.findViewById(R.id.fragment3_msgsys_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(MsgSysActivity.class);
            }
        });
        return view;
    }

    /**
     * errcode -1000 is the guest marker MainFragmentActivity sets when it starts without a login.
     */
    private void open(Class<?> cls) {
        if (MainFragmentActivity.data.getErrcode() == -1000) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            // Finishes the main activity behind, so the guest main screen is not left under the
            // login screen.
            getActivity().finish();
        } else {
            startActivity(new Intent(getActivity(), cls));
        }
    }
}

/*
 * Shows a two-column grid of five placeholder items, "0" to "4", inside WordsActivity. onAttach
 * keeps the host cast to WordsActivity, and onCreateView inflates the layout, finds the
 * RecyclerView and fills it. Taps on items go to a MyAddItemClickListener built with this
 * fragment.
 */
package com.aw.fragment.account;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aw.R;
import com.app.adapter.MyAddAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyAddFragment extends Fragment implements View.OnClickListener{

    private RecyclerView recyclerView;
    private MyAddAdapter adapter;
    private List<String> Items;
    private WordsActivity wordsActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_add, null);
        initViews(root);
        initData();
        return root;
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast runs before super.onAttach, so a host that is not a WordsActivity throws
        // ClassCastException here.
        wordsActivity = (WordsActivity) activity;
        super.onAttach(activity);
    }

    private void initViews(View v) {
        recyclerView = (RecyclerView) v.findViewById(R.id.rv_myadd);
    }

    private void initData() {
        Items = new ArrayList<>();
        Items.add(new String("0"));
        Items.add(new String("1"));
        Items.add(new String("2"));
        Items.add(new String("3"));
        Items.add(new String("4"));
        // The activity is passed twice, once as the context and once as a third argument whose use
        // is up to MyAddAdapter.
        adapter = new MyAddAdapter(getActivity(), Items, getActivity());
        recyclerView.setAdapter(adapter);
        // With two spans per row, the five items fill rows of 2, 2 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter.setListener(new MyAddItemClickListener(this));
    }


    @Override
    public void onClick(View v) {
        int vid = v.getId();
        switch (vid) {
            default:
                break;
        }
    }
}

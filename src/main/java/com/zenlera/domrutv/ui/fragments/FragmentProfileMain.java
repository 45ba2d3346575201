package com.zenlera.domrutv.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the profile sections, each with its title and description. A click on a row tells the
 * host activity the index of the section.
 */
public class FragmentProfileMain extends Fragment {

    /**
     * The host activity must implement this.
     */
    public interface IProfileSectionListener {
        void onProfileSectionSelected(int aSectionIndex);
    }

    private final List<String> mTitles = new ArrayList<>();
    private final List<String> mDescriptions = new ArrayList<>();
    private IProfileSectionListener mListener;
    private ArrayAdapter<String> mAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (IProfileSectionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement IProfileSectionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        mAdapter = new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_2, android.R.id.text1, mTitles) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView description = (TextView) view.findViewById(android.R.id.text2);
                description.setText(position < mDescriptions.size() ? mDescriptions.get(position) : "");
                return view;
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> mListener.onProfileSectionSelected(position));
        return listView;
    }

    public void setValues(List<String> titles, List<String> descriptions) {
        mTitles.clear();
        mTitles.addAll(titles);
        mDescriptions.clear();
        mDescriptions.addAll(descriptions);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}

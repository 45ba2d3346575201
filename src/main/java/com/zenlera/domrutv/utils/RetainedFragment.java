package com.zenlera.domrutv.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenlera.domrutv.ui.commands.Command;

import java.util.ArrayList;

/**
 * Headless fragment kept across activity recreation; it holds the commands still to be run by
 * its screen.
 */
public class RetainedFragment extends Fragment {

    public ArrayList<Command> commands = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }
}

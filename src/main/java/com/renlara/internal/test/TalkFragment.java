package com.renlara.internal.test;

import androidx.fragment.app.Fragment;

public class TalkFragment extends Fragment {
    public static Fragment newInstance() {
        return new TalkFragment();
    }
}

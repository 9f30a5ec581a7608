package android.support.v4.b;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Stand-in under the short name the ban list pages extend: the support library's ListFragment,
 * with its members under the short names they call and override, handed on to the real class.
 */
public class ac extends ListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        a(view, savedInstanceState);
    }

    /** onViewCreated. */
    public void a(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        e(savedInstanceState);
    }

    /** onActivityCreated. */
    public void e(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /** setHasOptionsMenu. */
    public void f(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    /** getContext. */
    public Context i() {
        return getContext();
    }

    /** getActivity. */
    public FragmentActivity j() {
        return getActivity();
    }

    /** setListAdapter. */
    public void a(ListAdapter adapter) {
        setListAdapter(adapter);
    }
}

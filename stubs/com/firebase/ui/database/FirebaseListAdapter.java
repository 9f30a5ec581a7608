/*
 * Adapter stub that lists a query's children, fills each model's same-named fields by reflection,
 * and keeps itself in the stub database's listener list until cleanup.
 */
package com.firebase.ui.database;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Replacement for the database list adapter: one row a child of the query, each child turned into
 * a T by its field names, bound by the subclass. It listens to the database from its construction
 * until its cleanup.
 */
public abstract class FirebaseListAdapter<T> extends BaseAdapter {

    private final Activity activity;
    private final Class<T> modelClass;
    private final int layout;
    private final List<JSONObject> children;

    public FirebaseListAdapter(Activity activity, Class<T> modelClass, int layout, Query query) {
        this.activity = activity;
        this.modelClass = modelClass;
        this.layout = layout;
        // Children are read once here; unlike the FirebaseUI adapter, later database changes never
        // update the list.
        this.children = query.children();
        FirebaseDatabase.getInstance().listeners.add(this);
    }

    /** Stops listening to the database. */
    public void cleanup() {
        FirebaseDatabase.getInstance().listeners.remove(this);
    }

    protected abstract void populateView(View view, T model, int position);

    @Override
    public int getCount() {
        return children.size();
    }

    @Override
    public T getItem(int position) {
        JSONObject child = children.get(position);
        try {
            T model = modelClass.getDeclaredConstructor().newInstance();
            for (Class<?> c = modelClass; c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (child.has(field.getName())) {
                        field.setAccessible(true);
                        field.set(model, child.getString(field.getName()));
                    }
                }
            }
            return model;
        } catch (Exception e) {
            throw new IllegalStateException("cannot convert to " + modelClass.getName(), e);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = activity.getLayoutInflater().inflate(layout, parent, false);
        }
        populateView(view, getItem(position), position);
        return view;
    }
}

/*
 * Shows the traditional-format banlist as a live list read from the Firebase Realtime Database
 * node "banlist", with a spinner that picks which part of it to show. onCreateView inflates the
 * layout, fills the effective-date label from Remote Config and makes this fragment the spinner's
 * listener. onViewCreated then resolves the database reference that every list query starts from.
 * Each spinner selection stops the current FirebaseListAdapter and builds a new one, either over
 * the whole node or over the children whose tradFormat equals one fixed string. All four adapters
 * bind a row the same way: card fields go into four text views, then the background and text
 * colors are chosen by the exact card-type string.
 */
package com.telrabex.yuginet.banlist;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.firebase.ui.database.FirebaseListAdapter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.telrabex.yuginet.R;
import com.telrabex.yuginet.model.BanlistCard;

/**
 * The fragment is its own spinner listener, so choosing an adapter and showing it happen on one
 * object. The adapter field holds the adapter built most recently, and both the next selection and
 * onDestroyView call cleanup on it.
 */
public class TraditionalBanlistFragment extends ListFragment implements AdapterView.OnItemSelectedListener {
    /**
     * Remote Config singleton, read once in onCreateView for the effective date.
     */
    FirebaseRemoteConfig remoteConfig;
    /**
     * Label filled once per view creation; nothing later updates it.
     */
    TextView effectiveDateView;
    FirebaseDatabase database;
    /**
     * Starting point of every list query; it stays null until onViewCreated runs.
     */
    DatabaseReference banlistRef;
    /**
     * Null until the first selection is handled; each later selection replaces it.
     */
    FirebaseListAdapter<BanlistCard> adapter;
    /**
     * Text of the spinner item most recently selected, taken with toString on the item.
     */
    String selectedFormat;
    String placeholder = "";

    /**
     * The framework re-creates fragments from saved state through a public no-argument
     * constructor, so this one has to exist.
     */
    public TraditionalBanlistFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_traditional_banlist, container,false);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Defaults are set before the read below, so getString falls back to the bundled default
        // when no fetched value has been activated.
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
        effectiveDateView = (TextView) rootView.findViewById(R.id.tv_BanList_EffectiveDate);
        // The key has to match an entry in remote_config_defaults or in the fetched config for the
        // label to show a date.
        String effectiveDate = remoteConfig.getString("banlist_effective_date");
        effectiveDateView.setText(effectiveDate);
        Spinner spinner = (Spinner) rootView.findViewById(R.id.banSpinner);
        // The spinner items come from a string-array resource, and their order fixes the positions
        // onItemSelected switches on: 0 is all cards, 1 is Limited, 2 is Semi-Limited and 3 is No
        // longer on list.
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.TraditionalOptions, android.R.layout.simple_spinner_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        // No adapter is set here. The spinner reports its first selection through this listener,
        // and that callback builds the initial list.
        spinner.setOnItemSelectedListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        database = FirebaseDatabase.getInstance();
        // The populate methods dereference banlistRef, so it has to be set before the first
        // selection callback reaches onItemSelected.
        banlistRef = database.getReference("banlist");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Asks the host activity to call this fragment's options-menu callbacks as well.
        setHasOptionsMenu(true);
    }

    /**
     * The list's adapter stops listening to the database with the view it fills.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is still null if the view goes away before any selection was handled.
        if (adapter != null) {
            adapter.cleanup();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The item is a CharSequence from the resource array, and toString keeps only its text.
        selectedFormat = parent.getItemAtPosition(position).toString();

        // The adapter about to be replaced stops listening to the database.
        if (adapter != null) {
            adapter.cleanup();
        }
        // Positions outside 0 to 3 match no case, so the list keeps whatever adapter was set
        // before, no longer listening.
        switch (position) {
            case 0:
                // Position 0 shows every child of banlist, with no filter on tradFormat.
                populateAllCards();
                break;
            // Positions 1 to 3 each build a query that keeps a single tradFormat value.
            case 1: populateLimited();
                break;
            case 2: populateSemiLimited();
                break;
            case 3: populateNoLongerOnList();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Builds an adapter over the whole banlist node, so every child appears in key order whatever
     * its tradFormat. Each child is converted to a BanlistCard and passed to populateView.
     */
    private void populateAllCards() {
        // getActivity supplies the context used to inflate row_banlist. From here on, the adapter
        // listens to banlistRef and calls populateView for each row the list draws.
        adapter = new FirebaseListAdapter<BanlistCard>(getActivity(), BanlistCard.class, R.layout.row_banlist, banlistRef) {
            @Override
            protected void populateView(View view, BanlistCard model, int position) {
                // The four views are looked up by id on each call, so every row layout must
                // contain all four ids.
                TextView cardName = (TextView) view.findViewById(R.id.tvCardName);
                TextView cardType = (TextView) view.findViewById(R.id.tvCardType);
                TextView cardRemark = (TextView) view.findViewById(R.id.tvCardRemark);
                TextView format = (TextView) view.findViewById(R.id.tvFormat);
                // setText with a null from a getter shows no text rather than the word null. That
                // is why the remark check below tests the model value for null and the shown text
                // for the literal word null.
                cardName.setText(model.getCardName());
                cardType.setText(model.getCardType());
                cardRemark.setText(model.getCardRemark());
                format.setText(model.getFormat());
                // A recycled row may have had its remark hidden for an earlier card, so visibility
                // is reset before the check decides again.
                cardRemark.setVisibility(View.VISIBLE);
                // hide the remark when the card has none
                if(cardRemark.getText().toString().equals("null") || model.getCardRemark() == null || cardRemark.getText().toString() == "null")
                    cardRemark.setVisibility(View.GONE);
                // Types are matched as exact, case-sensitive strings. A card typed "Monster" takes
                // this branch, while "Monster/Effect" and "monster" do not. This is the only
                // branch that also colors the remark.
                if (cardType.getText().toString().equals("Monster")) {
                    view.setBackgroundResource(R.color.NormalMonster);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardRemark.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }
                else if(cardType.getText().toString().equals("Monster/Effect")) {
                    // Effect, Spell, Trap, Ritual, Synchro and Fusion rows differ only in
                    // background and use black text on the name, type and format views.
                    view.setBackgroundResource(R.color.EffectMonster);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }

                else if(cardType.getText().toString().equals("Spell")){
                    view.setBackgroundResource(R.color.SpellCard);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }

                else if(cardType.getText().toString().equals("Trap")){
                    view.setBackgroundResource(R.color.Trap);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }

                else if(cardType.getText().toString().equals("Monster/Ritual")){
                    view.setBackgroundResource(R.color.RitualMonster);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }

                else if(cardType.getText().toString().equals("Monster/Synchro")){
                    view.setBackgroundResource(R.color.SynchroMonster);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }
                else if(cardType.getText().toString().equals("Monster/Xyz")){
                    // Xyz rows are the one case with white text, set on the name, type and format
                    // views.
                    view.setBackgroundResource(R.color.XYZMonster);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.TextWhite));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.TextWhite));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.TextWhite));
                }
                else if(cardType.getText().toString().equals("Monster/Fusion")){
                    view.setBackgroundResource(R.color.FusionMonster);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }

            }
        };
        // Attaching the new adapter replaces whatever the list showed before, including the
        // adapter that was just cleaned up.
        setListAdapter(adapter);
    }

    /**
     * Used for spinner position 2. The row binding is the same as in populateAllCards; only the
     * query differs.
     */
    private void populateSemiLimited() {
        // only the cards whose tradFormat is "Semi-Limited"
        adapter = new FirebaseListAdapter<BanlistCard>(getActivity(), BanlistCard.class, R.layout.row_banlist, banlistRef.orderByChild("tradFormat").startAt("Semi-Limited").endAt("Semi-Limited")) {

            @Override
            protected void populateView(View view, BanlistCard model, int position) {
                // Each selection builds a fresh anonymous adapter, so changes to row binding have
                // to be made in all four populate methods to keep the lists alike.
                TextView cardName = (TextView) view.findViewById(R.id.tvCardName);
                TextView cardType = (TextView) view.findViewById(R.id.tvCardType);
                TextView cardRemark = (TextView) view.findViewById(R.id.tvCardRemark);
                TextView format = (TextView) view.findViewById(R.id.tvFormat);
                cardName.setText(model.getCardName());
                cardType.setText(model.getCardType());
                cardRemark.setText(model.getCardRemark());
                format.setText(model.getFormat());
                // Reset before the remark check for the same reason as in the unfiltered list:
                // rows are reused across cards.
                cardRemark.setVisibility(View.VISIBLE);
                if(cardRemark.getText().toString().equals("null") || model.getCardRemark() == null || cardRemark.getText().toString() == "null" )
                    cardRemark.setVisibility(View.GONE);
                // Ordering by tradFormat does not change which branch applies here; the color is
                // still chosen only from the cardType text.
                if (cardType.getText().toString().equals("Monster")) {
                    view.setBackgroundResource(R.color.NormalMonster);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardRemark.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }
                else if(cardType.getText().toString().equals("Monster/Effect")){
                    view.setBackgroundResource(R.color.EffectMonster);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }

                else if(cardType.getText().toString().equals("Spell")){
                    view.setBackgroundResource(R.color.SpellCard);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }

                else if(cardType.getText().toString().equals("Trap")){
                    view.setBackgroundResource(R.color.Trap);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }

                else if(cardType.getText().toString().equals("Monster/Ritual")){
                    view.setBackgroundResource(R.color.RitualMonster);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }

                else if(cardType.getText().toString().equals("Monster/Synchro")){
                    view.setBackgroundResource(R.color.SynchroMonster);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }
                else if(cardType.getText().toString().equals("Monster/Xyz")){
                    // White name, type and format text, matching the Xyz branch in the other
                    // lists.
                    view.setBackgroundResource(R.color.XYZMonster);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.TextWhite));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.TextWhite));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.TextWhite));
                }
                else if(cardType.getText().toString().equals("Monster/Fusion")){
                    view.setBackgroundResource(R.color.FusionMonster);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }

            }
        };
        // Becomes the list's adapter, and the field keeps it so the next selection or
        // onDestroyView can call cleanup on it.
        setListAdapter(adapter);
    }

    /**
     * Used for spinner position 3. It keeps only children whose tradFormat is exactly "No longer
     * on list", with the same spaces and lower case, so a child stored with other casing is left
     * out.
     */
    private void populateNoLongerOnList() {
        // The same value goes in startAt and endAt to make an exact match. With only startAt("No
        // longer on list"), the range would also take "Semi-Limited", which sorts after it because
        // S follows N.
        adapter = new FirebaseListAdapter<BanlistCard>(getActivity(), BanlistCard.class, R.layout.row_banlist, banlistRef.orderByChild("tradFormat").startAt("No longer on list").endAt("No longer on list")) {

            @Override
            protected void populateView(View view, BanlistCard model, int position) {
                // Row binding identical to the other populate methods.
                TextView cardName = (TextView) view.findViewById(R.id.tvCardName);
                TextView cardType = (TextView) view.findViewById(R.id.tvCardType);
                TextView cardRemark = (TextView) view.findViewById(R.id.tvCardRemark);
                TextView format = (TextView) view.findViewById(R.id.tvFormat);
                cardName.setText(model.getCardName());
                cardType.setText(model.getCardType());
                cardRemark.setText(model.getCardRemark());
                format.setText(model.getFormat());
                // Visibility is restored first so that a reused row that hid a remark can show
                // this card's remark.
                cardRemark.setVisibility(View.VISIBLE);
                if(cardRemark.getText().toString().equals("null") || model.getCardRemark() == null || cardRemark.getText().toString() == "null" )
                    cardRemark.setVisibility(View.GONE);
                // Only a plain "Monster" row sets the remark color; the other branches leave the
                // remark's text color unchanged.
                if (cardType.getText().toString().equals("Monster")) {
                    view.setBackgroundResource(R.color.NormalMonster);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardRemark.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }
                else if(cardType.getText().toString().equals("Monster/Effect")){
                    view.setBackgroundResource(R.color.EffectMonster);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }

                else if(cardType.getText().toString().equals("Spell")){
                    view.setBackgroundResource(R.color.SpellCard);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }

                else if(cardType.getText().toString().equals("Trap")){
                    view.setBackgroundResource(R.color.Trap);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }

                else if(cardType.getText().toString().equals("Monster/Ritual")){
                    view.setBackgroundResource(R.color.RitualMonster);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }

                else if(cardType.getText().toString().equals("Monster/Synchro")){
                    view.setBackgroundResource(R.color.SynchroMonster);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }
                else if(cardType.getText().toString().equals("Monster/Xyz")){
                    // One of the two colors used for row text: white here and black in every other
                    // branch.
                    view.setBackgroundResource(R.color.XYZMonster);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.TextWhite));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.TextWhite));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.TextWhite));
                }
                else if(cardType.getText().toString().equals("Monster/Fusion")){
                    view.setBackgroundResource(R.color.FusionMonster);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }
            }
        };
        // The list switches to this filtered adapter at once and keeps listening for changes to
        // the matching children.
        setListAdapter(adapter);
    }

    /**
     * Used for spinner position 1. Strings are ordered character by character, so "Limited" and
     * "Semi-Limited" are different values, and the range from "Limited" to "Limited" never picks
     * up Semi-Limited cards.
     */
    private void populateLimited() {
        // Both bounds are needed. With endAt("Limited") alone, the query would also return every
        // tradFormat that sorts before Limited, along with children that lack the field, since
        // those sort first.
        adapter = new FirebaseListAdapter<BanlistCard>(getActivity(), BanlistCard.class, R.layout.row_banlist, banlistRef.orderByChild("tradFormat").startAt("Limited").endAt("Limited")) {

            @Override
            protected void populateView(View view, BanlistCard model, int position) {
                // The same four row views are filled as in the other lists, so a Limited card
                // looks the same here as in the full list.
                TextView cardName = (TextView) view.findViewById(R.id.tvCardName);
                TextView cardType = (TextView) view.findViewById(R.id.tvCardType);
                TextView cardRemark = (TextView) view.findViewById(R.id.tvCardRemark);
                TextView format = (TextView) view.findViewById(R.id.tvFormat);
                cardName.setText(model.getCardName());
                cardType.setText(model.getCardType());
                cardRemark.setText(model.getCardRemark());
                format.setText(model.getFormat());
                // The remark is reset to visible because the list may hand this method a row last
                // used for a card without a remark.
                cardRemark.setVisibility(View.VISIBLE);
                if(cardRemark.getText().toString().equals("null") || model.getCardRemark() == null || cardRemark.getText().toString() == "null" )
                    cardRemark.setVisibility(View.GONE);
                // A plain monster row gets black text on all four views, the remark included.
                if (cardType.getText().toString().equals("Monster")) {
                    view.setBackgroundResource(R.color.NormalMonster);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardRemark.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }
                else if(cardType.getText().toString().equals("Monster/Effect")){
                    view.setBackgroundResource(R.color.EffectMonster);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }

                else if(cardType.getText().toString().equals("Spell")){
                    view.setBackgroundResource(R.color.SpellCard);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }

                else if(cardType.getText().toString().equals("Trap")){
                    view.setBackgroundResource(R.color.Trap);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }

                else if(cardType.getText().toString().equals("Monster/Ritual")){
                    view.setBackgroundResource(R.color.RitualMonster);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }

                else if(cardType.getText().toString().equals("Monster/Synchro")){
                    view.setBackgroundResource(R.color.SynchroMonster);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }
                else if(cardType.getText().toString().equals("Monster/Xyz")){
                    // Xyz text is set to white to contrast with the XYZMonster background.
                    view.setBackgroundResource(R.color.XYZMonster);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.TextWhite));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.TextWhite));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.TextWhite));
                }
                else if(cardType.getText().toString().equals("Monster/Fusion")){
                    view.setBackgroundResource(R.color.FusionMonster);
                    cardName.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                    format.setTextColor(ContextCompat.getColor(TraditionalBanlistFragment.this.getContext(),R.color.black));
                }
            }
        };
        // Shows the Limited query's results in place of the previous list.
        setListAdapter(adapter);
    }
}

/*
 * Shows a card ban list read live from the "banlist" node of a Firebase Realtime Database, with a
 * spinner that picks either all cards or one of four ban statuses. onCreateView inflates the
 * layout, shows an effective date read from Remote Config and makes this fragment the spinner's
 * listener. onViewCreated then resolves the database reference that every load method queries.
 * Each spinner selection releases the current FirebaseListAdapter and builds a new one over the
 * whole node or over a query matching one advancedFormat value. That adapter binds each BanCard
 * into a row_banlist row and colors the row by card type.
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
import com.telrabex.yuginet.model.BanCard;

/**
 * The fragment is its own spinner listener, and only onItemSelected calls the load methods, so the
 * list's content follows the spinner. ListFragment supplies the ListView that setListAdapter
 * fills.
 */
public class BanlistFragment extends ListFragment implements AdapterView.OnItemSelectedListener{

    /**
     * Database handle, null until onViewCreated assigns it, and only used there to reach the
     * "banlist" node.
     */
    FirebaseDatabase database;
    /**
     * Root of every query the load methods build. loadAllCards binds it as is, and the other four
     * narrow it by advancedFormat. It is null until onViewCreated runs.
     */
    DatabaseReference banlistRef;
    /**
     * Remote Config singleton, read only in onCreateView for the effective date text.
     */
    FirebaseRemoteConfig remoteConfig;
    /**
     * Label in the inflated layout that shows the ban list's effective date string.
     */
    TextView effectiveDateView;

    /**
     * The initializer applies only to format, so selectedOption starts as null and format as an
     * empty string. selectedOption then holds the label of the most recent spinner choice.
     */
    String selectedOption, format = "";

    /**
     * The list adapter currently installed, replaced on every selection. It keeps a live database
     * listener until cleanup() is called, so code that overwrites or drops this field must clean
     * it up first, as onItemSelected and onDestroyView do.
     */
    FirebaseListAdapter<BanCard> adapter;

    /**
     * Binds the unfiltered banlist node, so rows come in the database's key order rather than by
     * any card field. FirebaseListAdapter listens to the reference, turns each child into a
     * BanCard and calls populateView for each visible row, reusing row views as the list scrolls.
     */
    private void loadAllCards(){
        // getActivity() supplies the context for inflating rows, so the fragment must be attached
        // when a load method runs.
        adapter = new FirebaseListAdapter<BanCard>(getActivity(), BanCard.class, com.telrabex.yuginet.R.layout.row_banlist, banlistRef){
            @Override
            protected void populateView(View v, BanCard banCard, int position) {

                // The four views are looked up by id on every bind. row_banlist must contain all
                // four ids, or the setText calls below throw a NullPointerException.
                TextView name = (TextView)v.findViewById(com.telrabex.yuginet.R.id.tvCardName);
                TextView cardType = (TextView)v.findViewById(com.telrabex.yuginet.R.id.tvCardType);
                TextView cardRemark = (TextView)v.findViewById(com.telrabex.yuginet.R.id.tvCardRemark);
                TextView formatName = (TextView)v.findViewById(com.telrabex.yuginet.R.id.tvFormat);

                // A null getter result shows as empty text, because TextView treats null as an
                // empty string. A card with no type therefore displays "" and matches none of the
                // color branches below.
                name.setText(banCard.getCardName());
                cardType.setText(banCard.getCardType());
                cardRemark.setText(banCard.getCardRemark());
                formatName.setText(banCard.getFormat());

                // Row views are recycled, so a view that hid its remark for an earlier card has to
                // be made visible again before the check below decides for this card.
                cardRemark.setVisibility(View.VISIBLE);

                // The remark is hidden when the card has none, or its text is the literal word
                // "null". Any other text, including an empty string, leaves the remark row visible.
                if (cardRemark.getText().toString().equals("null") || banCard.getCardRemark() == null || cardRemark.getText().toString() == "null"){
                    cardRemark.setVisibility(View.GONE);
                }

                // The branches compare the displayed type text exactly, capitals included. For
                // example, "monster" or "Monster/Link" matches no branch, and the row keeps
                // whatever background and text colors its recycled view last had.
                if (cardType.getText().toString().equals("Monster")){
                    // setBackgroundResource takes the color resource id directly, while text
                    // colors need ContextCompat.getColor to resolve the id into an ARGB int first.
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.NormalMonster);
                    // The color is resolved against the enclosing fragment's context rather than
                    // the row's, so the fragment has to be attached while rows bind.
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    // This is the only branch that sets the remark's text color. Every other
                    // branch leaves the remark in whatever color its view already had.
                    cardRemark.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                } else if (cardType.getText().toString().equals("Monster/Effect")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.EffectMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }else if (cardType.getText().toString().equals("Spell")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.SpellCard);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }else if (cardType.getText().toString().equals("Trap")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.Trap);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }else if (cardType.getText().toString().equals("Monster/Ritual")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.RitualMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }else if (cardType.getText().toString().equals("Monster/Synchro")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.SynchroMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }else if (cardType.getText().toString().equals("Monster/Xyz")){
                    // Xyz is the only branch that sets its text to the TextWhite resource. Every
                    // other branch uses black.
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.XYZMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.TextWhite));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.TextWhite));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.TextWhite));
                }else if (cardType.getText().toString().equals("Monster/Fusion")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.FusionMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }
            }
        };
        // Installing the adapter makes the ListFragment show these rows. By this point
        // onItemSelected has already cleaned up the adapter this one replaces.
        setListAdapter(adapter);
    }

    /**
     * Builds the adapter over an ordered range query instead of the bare node. Ordering by
     * advancedFormat with startAt and endAt on the same value keeps exactly the children whose
     * field equals it. For example, "Limited" passes, but "limited", "Limited " with a trailing
     * space, or a card with no advancedFormat does not. Without an index on advancedFormat in the
     * database rules, the client downloads the node and filters it locally.
     */
    private void loadLimited(){
        // Only cards whose advancedFormat is "Limited"
        adapter = new FirebaseListAdapter<BanCard>(getActivity(), BanCard.class, com.telrabex.yuginet.R.layout.row_banlist, banlistRef.orderByChild("advancedFormat").startAt("Limited").endAt("Limited")){
            // The binding is a verbatim copy of the one in loadAllCards. A change to the row ids,
            // the hide rule or the color table has to be repeated in all five load methods to keep
            // the lists alike.
            @Override
            protected void populateView(View v, BanCard banCard, int position) {

                TextView name = (TextView)v.findViewById(com.telrabex.yuginet.R.id.tvCardName);
                TextView cardType = (TextView)v.findViewById(com.telrabex.yuginet.R.id.tvCardType);
                TextView cardRemark = (TextView)v.findViewById(com.telrabex.yuginet.R.id.tvCardRemark);
                TextView formatName = (TextView)v.findViewById(com.telrabex.yuginet.R.id.tvFormat);

                name.setText(banCard.getCardName());
                cardType.setText(banCard.getCardType());
                cardRemark.setText(banCard.getCardRemark());
                formatName.setText(banCard.getFormat());

                // As in the full list, the remark row is reset to visible first, since this view
                // may have hidden it for another card.
                cardRemark.setVisibility(View.VISIBLE);

                if (cardRemark.getText().toString().equals("null") || banCard.getCardRemark() == null || cardRemark.getText().toString() == "null"){
                    cardRemark.setVisibility(View.GONE);
                }

                // Row colors depend only on the type text, not on the status this query selects,
                // so a Limited spell looks the same here as in the full list.
                if (cardType.getText().toString().equals("Monster")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.NormalMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardRemark.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                } else if (cardType.getText().toString().equals("Monster/Effect")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.EffectMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }else if (cardType.getText().toString().equals("Spell")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.SpellCard);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }else if (cardType.getText().toString().equals("Trap")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.Trap);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }else if (cardType.getText().toString().equals("Monster/Ritual")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.RitualMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }else if (cardType.getText().toString().equals("Monster/Synchro")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.SynchroMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }else if (cardType.getText().toString().equals("Monster/Xyz")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.XYZMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.TextWhite));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.TextWhite));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.TextWhite));
                }else if (cardType.getText().toString().equals("Monster/Fusion")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.FusionMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }
            }
        };
        // Swaps the list to the Limited subset. Rows appear and disappear live as cards gain or
        // lose that advancedFormat value in the database.
        setListAdapter(adapter);
    }

    /**
     * Filters on "Semi-Limited" the same way loadLimited filters on its value. The match is exact,
     * character for character, so the hyphen and the capital letters must equal the stored
     * strings.
     */
    private void loadSemiLimited(){
        // Only cards whose advancedFormat is "Semi-Limited"
        adapter = new FirebaseListAdapter<BanCard>(getActivity(), BanCard.class, com.telrabex.yuginet.R.layout.row_banlist, banlistRef.orderByChild("advancedFormat").startAt("Semi-Limited").endAt("Semi-Limited")){
            // Each call sets text and visibility for all four views. Colors are set only when the
            // type matches a known branch, and the remark color only for plain Monster rows.
            @Override
            protected void populateView(View v, BanCard banCard, int position) {

                TextView name = (TextView)v.findViewById(com.telrabex.yuginet.R.id.tvCardName);
                TextView cardType = (TextView)v.findViewById(com.telrabex.yuginet.R.id.tvCardType);
                TextView cardRemark = (TextView)v.findViewById(com.telrabex.yuginet.R.id.tvCardRemark);
                TextView formatName = (TextView)v.findViewById(com.telrabex.yuginet.R.id.tvFormat);

                name.setText(banCard.getCardName());
                cardType.setText(banCard.getCardType());
                cardRemark.setText(banCard.getCardRemark());
                formatName.setText(banCard.getFormat());

                // Resetting visibility before the test means a recycled row's earlier GONE state
                // never carries over to a card that has a remark.
                cardRemark.setVisibility(View.VISIBLE);

                if (cardRemark.getText().toString().equals("null") || banCard.getCardRemark() == null || cardRemark.getText().toString() == "null"){
                    cardRemark.setVisibility(View.GONE);
                }

                // Same type-to-color table as the other load methods. A type string missing from
                // the table leaves the row's recycled colors in place.
                if (cardType.getText().toString().equals("Monster")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.NormalMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardRemark.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                } else if (cardType.getText().toString().equals("Monster/Effect")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.EffectMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }else if (cardType.getText().toString().equals("Spell")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.SpellCard);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }else if (cardType.getText().toString().equals("Trap")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.Trap);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }else if (cardType.getText().toString().equals("Monster/Ritual")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.RitualMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }else if (cardType.getText().toString().equals("Monster/Synchro")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.SynchroMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }else if (cardType.getText().toString().equals("Monster/Xyz")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.XYZMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.TextWhite));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.TextWhite));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.TextWhite));
                }else if (cardType.getText().toString().equals("Monster/Fusion")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.FusionMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }
            }
        };
        // Shows the Semi-Limited subset. The query's listener stays attached until the next
        // selection or view teardown calls cleanup().
        setListAdapter(adapter);
    }

    /**
     * Filters on the value "No longer on list", spaces and lower case included. If no card carries
     * that exact value, the adapter gets no children and the list shows no rows.
     */
    private void loadNoLongerOnList(){
        // Only cards whose advancedFormat is "No longer on list"
        adapter = new FirebaseListAdapter<BanCard>(getActivity(), BanCard.class, com.telrabex.yuginet.R.layout.row_banlist, banlistRef.orderByChild("advancedFormat").startAt("No longer on list").endAt("No longer on list")){
            // Rows here use the same layout and binding as every other status, so the displayed
            // getFormat() text is what tells such rows apart from the others.
            @Override
            protected void populateView(View v, BanCard banCard, int position) {

                TextView name = (TextView)v.findViewById(com.telrabex.yuginet.R.id.tvCardName);
                TextView cardType = (TextView)v.findViewById(com.telrabex.yuginet.R.id.tvCardType);
                TextView cardRemark = (TextView)v.findViewById(com.telrabex.yuginet.R.id.tvCardRemark);
                TextView formatName = (TextView)v.findViewById(com.telrabex.yuginet.R.id.tvFormat);

                name.setText(banCard.getCardName());
                cardType.setText(banCard.getCardType());
                cardRemark.setText(banCard.getCardRemark());
                formatName.setText(banCard.getFormat());

                // Visibility is set on every bind, never left from an earlier card, because list
                // rows are reused.
                cardRemark.setVisibility(View.VISIBLE);

                if (cardRemark.getText().toString().equals("null") || banCard.getCardRemark() == null || cardRemark.getText().toString() == "null"){
                    cardRemark.setVisibility(View.GONE);
                }

                // Exact string match on the displayed type again decides the background and text
                // colors.
                if (cardType.getText().toString().equals("Monster")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.NormalMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardRemark.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                } else if (cardType.getText().toString().equals("Monster/Effect")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.EffectMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }else if (cardType.getText().toString().equals("Spell")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.SpellCard);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }else if (cardType.getText().toString().equals("Trap")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.Trap);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }else if (cardType.getText().toString().equals("Monster/Ritual")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.RitualMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }else if (cardType.getText().toString().equals("Monster/Synchro")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.SynchroMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }else if (cardType.getText().toString().equals("Monster/Xyz")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.XYZMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.TextWhite));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.TextWhite));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.TextWhite));
                }else if (cardType.getText().toString().equals("Monster/Fusion")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.FusionMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }
            }
        };
        // Shows the subset whose advancedFormat is "No longer on list", live from the database.
        setListAdapter(adapter);
    }

    /**
     * Filters on "Forbidden". Spinner position 1 leads here, even though this is the last load
     * method in the class.
     */
    private void loadForbidden(){
        // Only cards whose advancedFormat is "Forbidden"
        adapter = new FirebaseListAdapter<BanCard>(getActivity(), BanCard.class, com.telrabex.yuginet.R.layout.row_banlist, banlistRef.orderByChild("advancedFormat").startAt("Forbidden").endAt("Forbidden")){
            // The binding matches the other four copies. Keeping them identical is what makes a
            // row look the same whichever filter shows it.
            @Override
            protected void populateView(View v, BanCard banCard, int position) {

                TextView name = (TextView)v.findViewById(com.telrabex.yuginet.R.id.tvCardName);
                TextView cardType = (TextView)v.findViewById(com.telrabex.yuginet.R.id.tvCardType);
                TextView cardRemark = (TextView)v.findViewById(com.telrabex.yuginet.R.id.tvCardRemark);
                TextView formatName = (TextView)v.findViewById(com.telrabex.yuginet.R.id.tvFormat);

                name.setText(banCard.getCardName());
                cardType.setText(banCard.getCardType());
                cardRemark.setText(banCard.getCardRemark());
                formatName.setText(banCard.getFormat());

                // The remark is made visible again before the hide test, for the same recycling
                // reason as in the other load methods.
                cardRemark.setVisibility(View.VISIBLE);

                if (cardRemark.getText().toString().equals("null") || banCard.getCardRemark() == null || cardRemark.getText().toString() == "null"){
                    cardRemark.setVisibility(View.GONE);
                }

                // Card type text picks the row background. Text colors come out black except for
                // the Xyz branch.
                if (cardType.getText().toString().equals("Monster")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.NormalMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardRemark.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                } else if (cardType.getText().toString().equals("Monster/Effect")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.EffectMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }else if (cardType.getText().toString().equals("Spell")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.SpellCard);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }else if (cardType.getText().toString().equals("Trap")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.Trap);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }else if (cardType.getText().toString().equals("Monster/Ritual")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.RitualMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }else if (cardType.getText().toString().equals("Monster/Synchro")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.SynchroMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }else if (cardType.getText().toString().equals("Monster/Xyz")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.XYZMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.TextWhite));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.TextWhite));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.TextWhite));
                }else if (cardType.getText().toString().equals("Monster/Fusion")){
                    v.setBackgroundResource(com.telrabex.yuginet.R.color.FusionMonster);
                    name.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    cardType.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                    formatName.setTextColor(ContextCompat.getColor(BanlistFragment.this.getContext(), com.telrabex.yuginet.R.color.black));
                }
            }
        };
        // Shows the Forbidden subset until the next selection replaces this adapter.
        setListAdapter(adapter);
    }

    /**
     * Builds the view but loads no cards, so the list fills only once the spinner reports a
     * selection. Because this replaces ListFragment's default view, the inflated
     * fragment_advanced_banlist layout must hold a ListView with the id android.R.id.list, or
     * setListAdapter fails to find its list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(com.telrabex.yuginet.R.layout.fragment_advanced_banlist, container, false);

        //Setup Remote Config.
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // Defaults are registered before the read below, so getString has a value even when no
        // fetched config has been activated. No fetch happens in this class, so the date shown is
        // whatever value is currently active for the key.
        remoteConfig.setDefaults(com.telrabex.yuginet.R.xml.remote_config_defaults);

        //Setup the effective date.
        effectiveDateView = (TextView) view.findViewById(com.telrabex.yuginet.R.id.tv_BanList_EffectiveDate);

        // The date is read once per view creation. A later Remote Config activation changes the
        // label only when the view is rebuilt.
        String effectiveDate = remoteConfig.getString("banlist_effective_date");
        // The string is shown as stored, with no date parsing or formatting.
        effectiveDateView.setText(effectiveDate);

        //Spinner for FilterType
        Spinner spinner = (Spinner) view.findViewById(com.telrabex.yuginet.R.id.banSpinner);
        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                com.telrabex.yuginet.R.array.BanListOptions, android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinner.setAdapter(adapter);
        // The ArrayAdapter named adapter above is a local that shadows the field, so the
        // FirebaseListAdapter field is untouched here. Once the listener is set, the spinner
        // reports its initial position 0 after layout, and that is how the full list first loads.
        spinner.setOnItemSelectedListener(this);

        // The returned view becomes the fragment's view, and onViewCreated receives it next.
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs right after onCreateView returns and before the spinner's first selection callback,
        // which comes only after layout. That ordering is what lets onItemSelected rely on
        // banlistRef.
        super.onViewCreated(view, savedInstanceState);

        // getInstance returns the app's shared database instance, so no connection setup is needed
        // here.
        database = FirebaseDatabase.getInstance();

        // Every load method reads under this one path, so a different node name here changes all
        // five lists at once.
        banlistRef = database.getReference("banlist");

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Declares that the fragment takes part in the host activity's options menu callbacks.
        setHasOptionsMenu(true);
    }

    /**
     * The list's adapter stops listening to the database with the view it fills.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // adapter stays null if no spinner selection ever arrived, and then there is no listener
        // to release.
        if (adapter != null) {
            adapter.cleanup();
        }
    }

    /**
     * Runs on every spinner selection. Each call builds a new adapter and overwrites the adapter
     * field. Every load method reads banlistRef, and the filtered ones call methods on it
     * directly. banlistRef therefore has to be assigned in onViewCreated(View, Bundle) before the first
     * selection arrives here, or the filtered loads throw a NullPointerException.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        // The label comes from the spinner's item, while the switch below dispatches on the
        // position alone. The label is stored, but it plays no part in which query runs.
        selectedOption = adapterView.getItemAtPosition(i).toString();

        // The adapter about to be replaced stops listening to the database.
        if (adapter != null) {
            adapter.cleanup();
        }

        // Positions map to loads by index: 0 is all cards, 1 Forbidden, 2 Limited, 3 Semi-Limited
        // and 4 No longer on list. Reordering the BanListOptions array changes what each label
        // shows. For example, swapping its second and third entries would list Limited cards under
        // the Forbidden label.
        switch (i){
            case 0:
                // Position 0 is also the spinner's initial selection, so the full list is the
                // first one a new view shows.
                loadAllCards();
                break;
            case 1:
                // Picking the same entry again does not reach this method, because the spinner
                // reports only changes of position.
                loadForbidden();
                break;
            case 2:
                loadLimited();
                break;
            case 3:
                loadSemiLimited();
                break;
            case 4:
                loadNoLongerOnList();
                break;
            // A position above 4 builds no adapter, so the list keeps whatever the previous
            // selection installed, no longer listening.
            default:
                break;
        }
    }

    /**
     * Called when the spinner loses its selection, such as when its items go away. The current
     * list and its database listener are left as they are.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        //Do nothing.
    }
}

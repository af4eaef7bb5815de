/*
 * Searches the steps by a typed query, lists the matches and opens a tapped match as a step view.
 * onCreateView takes the query from saved state or from the activity; a non-empty query runs the
 * search at once, an empty one opens the keyboard instead. onClick is the search itself: it stores
 * the query in the activity, asks CoreProxy for matches, shows their count and fills the list
 * through PhasesSubFragment.MyAdapter in search mode. The right title-bar button and the back key
 * both clear the stored query and return to PhasesOverviewFragment.
 */
package de.cyrezo.startplaner.phases;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import de.cyrezo.startplaner.BaseActivity;
import de.cyrezo.startplaner.R;
import de.cyrezo.startplaner.app.App;
import de.cyrezo.startplaner.core.CoreProxy;
import de.cyrezo.startplaner.core.StepData;
import de.cyrezo.startplaner.core.StepDataVector;

import java.util.ArrayList;
import java.util.List;

import org.holoeverywhere.ArrayAdapter;
import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Fragment;
import org.holoeverywhere.widget.EditText;
import org.holoeverywhere.widget.ListView;

public class PhasesSearchFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener, OnPhasesActivityListener {

    private EditText mSearch;
    private ImageView mSearchButton;
    private ListView mListView;
    private TextView mResults;
    /**
     * onItemClick reads it, so it always holds the adapter of this fragment's most recent search.
     */
    private ArrayAdapter<?> mAdapter;
    private InputMethodManager mImm;

    /**
     * Puts the overview title string into the arguments under "title", so App.instance must
     * already be set when the fragment is constructed.
     */
    public PhasesSearchFragment() {
        Bundle bdl = new Bundle();
        bdl.putString("title", App.instance.getString(R.string.phasesoverview));
        setArguments(bdl);
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bdl) {
        // Fetched before anything else because the immediate search further down, onClick(null),
        // already uses it to hide the keyboard.
        mImm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Ansicht laden
        View v = inflater.inflate(R.layout.phases_search_fragment);
        mSearch = (EditText) v.findViewById(R.id.search);
        mResults = (TextView) v.findViewById(R.id.results);
        mResults.setVisibility(View.GONE);
        mSearchButton = (ImageView) v.findViewById(R.id.searchbtn);
        mSearchButton.setOnClickListener(this);
        mListView = (ListView) v.findViewById(R.id.listView);
        mListView.setOnItemClickListener(this);
        mListView.setDivider(getResources().getDrawable(R.drawable.content_line));
        mListView.setDividerHeight(2);

        // Suchbegriff
        String q = ((PhasesActivity)getActivity()).getSearch();
        // A query saved by onSaveInstanceState wins over the activity's stored one, so a recreated
        // view gets back the text that was typed, even if it was never searched.
        if (bdl != null && bdl.containsKey("search")) {
            q = bdl.getString("search");
        }

        // Eingabe starten
        mSearch.requestFocus();
        // onClick never reads its View argument, so passing null just runs the search for the
        // restored text.
        if (!q.equals("")) {
            mSearch.setText(q);
            onClick(null);
        } else {
            mImm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            mImm.showSoftInput(mSearch, InputMethodManager.SHOW_FORCED);
        }

        // Auf enter triggern
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // actionId and event are not checked, so any editor action on the field runs the
                // same path as tapping the search button; returning true consumes it.
                mSearchButton.performClick();
                return true;
            }
        });

        ((BaseActivity)getActivity()).showRightButton(R.drawable.btn_search_slideup, new View.OnClickListener(){
            // Leaves the search: the stored query is cleared so a later search screen starts
            // empty, then the overview replaces this fragment and the keyboard is closed.
            public void onClick(View arg0) {
                // back
                ((PhasesActivity)getActivity()).setSearch("");
                ((PhasesActivity)getActivity()).setFrag(new PhasesOverviewFragment());

                // Keyboard ausblenden
                if (mImm.isActive(mSearch)) {
                    // Toggles only while the input method is attached to the search field; the
                    // hide call below runs in every case.
                    mImm.toggleSoftInput(0, 0);
                }
                mImm.hideSoftInputFromWindow(mSearch.getWindowToken(), 0);
            }
        });

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle bdl) {
        super.onSaveInstanceState(bdl);
        // Read back under the same key in onCreateView.
        bdl.putString("search", mSearch.getText().toString());
    }

    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The search list has no header or footer, so pos is the adapter index; items are StepData
        // because the adapter is built from a List of StepData.
        Object item = mAdapter.getItem(pos);
        ((PhasesActivity)getActivity()).setFrag(PhasesStepFragment.create(null, (StepData) item));
    }


    @Override
    public void onClick(View v) {
        // The query is stored in the activity before searching, so onCreateView can restore it
        // when this fragment is created again.
        String s = mSearch.getText().toString();
        ((PhasesActivity)getActivity()).setSearch(s);
        mImm.hideSoftInputFromWindow(mSearch.getWindowToken(), 0);

        CoreProxy coreProxy = CoreProxy.getCoreProxy();
        StepDataVector vector = coreProxy.getSearchResults(s);

        // Shows only the number of matches, for example "3"; tapping that number moves focus back
        // to the field and asks for the keyboard.
        mResults.setText(String.valueOf(vector.size()));
        mResults.setVisibility(View.VISIBLE);
        mResults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearch.requestFocus();
                mImm.showSoftInput(mSearch, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        // Copies the result vector into a List because the adapter takes a List; three matches
        // give three rows in the same order.
        List<StepData> items = new ArrayList<StepData>();
        for (int i=0; i<vector.size(); i++) {
            StepData item = vector.get(i);
            items.add(item);
        }

        // true puts the adapter in search mode, so each row shows the step's snippet text instead
        // of its short description.
        mAdapter = new PhasesSubFragment.MyAdapter(getActivity(), items, true);
        mListView.setAdapter(mAdapter);
        // When the activity layout contains the second content pane, the first match is opened
        // there right away; with zero matches nothing is opened.
        if (((PhasesActivity)getActivity()).findViewById(R.id.phasecontent2) != null)  {
            if (items.size() != 0)
                ((PhasesActivity)getActivity()).setFrag(PhasesStepFragment.create(null, items.get(0)));
        }
    }

    /**
     * Same result as the right title-bar button, except that the keyboard is not hidden here.
     */
    @Override
    public void onPhasesActivityBackPressed() {
        ((PhasesActivity)getActivity()).setSearch("");
        ((PhasesActivity)getActivity()).setFrag(new PhasesOverviewFragment());
    }


}

/*
 * Lists the steps of a phase, or the substeps of one step, and reacts to a tap: a step without
 * substeps opens as a step view, and a step with substeps replaces this list with a new one of
 * those substeps. create writes the phase, the step vector and the substep flag into static
 * fields, so every instance shares them and the last create call wins, while the title and the row
 * to preselect travel in the arguments. In a layout with a second pane the preselected row is
 * opened there at once, and onPause writes the last tapped row back as the new start. MyAdapter
 * draws the rows for this list and for the search list.
 */
package de.cyrezo.startplaner.phases;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import de.cyrezo.startplaner.BaseActivity;
import de.cyrezo.startplaner.R;
import de.cyrezo.startplaner.app.App;
import de.cyrezo.startplaner.core.PhaseData;
import de.cyrezo.startplaner.core.StepData;
import de.cyrezo.startplaner.core.StepDataVector;
import de.cyrezo.startplaner.core.StepWorkStatus;

import java.util.ArrayList;
import java.util.List;

import org.holoeverywhere.ArrayAdapter;
import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Fragment;
import org.holoeverywhere.widget.ListView;
import org.holoeverywhere.widget.TextView;

public class PhasesSubFragment extends Fragment implements AdapterView.OnItemClickListener, OnPhasesActivityListener {

    private ListView mListView;
    /**
     * Static, so a create call for another phase or substep list also changes what any existing
     * instance shows and where its taps and back presses lead.
     */
    private static PhaseData mPhaseData;
    private static StepDataVector mStepData;
    /**
     * true only for substep lists; onPhasesActivityBackPressed uses it to choose the target.
     */
    private static boolean mSubStep;
    private MyAdapter mAdapter;

    public static PhasesSubFragment create(PhaseData item) {
        // The top-level steps of the phase, not a substep list, with row 0 as start; item must not
        // be null because its step data is read here.
        return create(item, item.getStepData(), false, 0);
    }

    /**
     * start is the adapter index that onCreateView highlights and opens in the second pane, so it
     * must be below the number of steps when that pane exists.
     */
    public static PhasesSubFragment create(PhaseData item, StepDataVector stepData, boolean substep, int start) {
        PhasesSubFragment frag = new PhasesSubFragment();
        mPhaseData = item;
        mStepData = stepData;
        mSubStep = substep;

        Bundle bdl = new Bundle();
        bdl.putString("title", item.getTitle());
        bdl.putInt("start", start);
        frag.setArguments(bdl);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        mListView = (ListView) inflater.inflate(R.layout.phases_sub_fragment);
        // No header is added, so list positions of the step rows equal adapter indexes.
        mListView.addFooterView(new View(getActivity()));

        List<StepData> items = new ArrayList<StepData>();

        for (int i=0; i<mStepData.size(); i++) {
            StepData oneStep = mStepData.get(i);
            items.add(oneStep);
        }

        mListView.setOnItemClickListener(this);
        mListView.setDivider(getResources().getDrawable(R.drawable.content_line));
        mListView.setDividerHeight(2);
        mAdapter = new MyAdapter(getActivity(), items, false);
        mListView.setAdapter(mAdapter);

        // Either the value given to create or the row that onPause saved from the last tap.
        int start = getArguments().getInt("start");
        // Two-pane layout: the start row is highlighted and its step is opened beside the list,
        // for example start 2 opens the third step.
        if (((PhasesActivity)getActivity()).findViewById(R.id.phasecontent2) != null)  {
            mAdapter.setSelected(start);
            ((PhasesActivity)getActivity()).setFrag(PhasesStepFragment.create(mPhaseData, mAdapter.getItem(start)));
        }

        return mListView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved so a recreated view selects the same row again. Without a tapped row (-1) the
        // start row stays.
        if (mAdapter.mSelectedPos >= 0)
            getArguments().putInt("start", mAdapter.mSelectedPos);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity)getActivity()).showLeftButton(true);
    }

    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Highlighted before navigating, so onPause can save this row as the start for a later
        // recreation.
        mAdapter.setSelected(pos);
        StepDataVector substeps = mAdapter.getItem(pos).getSubSteps();
        // The new substep list keeps the same phase, is marked as substep and starts at row 0.
        if (substeps.size() == 0L) {
            ((PhasesActivity)getActivity()).setFrag(PhasesStepFragment.create(mPhaseData, mAdapter.getItem(pos)));
        } else {
            ((PhasesActivity)getActivity()).setFrag(create(mPhaseData, substeps, true, 0));
        }
    }


    /**
     * Package-visible and static so PhasesSearchFragment can reuse it with search set to true.
     */
    static class MyAdapter extends ArrayAdapter<StepData> {
        private boolean mSearch;
        /**
         * -1 equals no position, so no row is highlighted until setSelected is called.
         */
        private int mSelectedPos = -1;

        public MyAdapter(Context context, List<StepData> items, boolean search) {
            super(context, R.layout.phases_overview_item, R.id.name, items);
            mSearch = search;
        }

        class ViewHolder {
            TextView name;
            TextView txt;
            ImageView icon;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder vh;
            // A new row view is inflated only when there is none to reuse; its child views are
            // kept in a ViewHolder tag so recycled rows skip the lookups.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.phases_sub_item, null);
                vh = new ViewHolder();
                vh.name = (TextView) convertView.findViewById(R.id.name);
                vh.txt = (TextView) convertView.findViewById(R.id.txt);
                vh.icon = (ImageView) convertView.findViewById(R.id.icon);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            StepData item = getItem(position);

            // Daten
            vh.name.setText(item.getTitle());
            if (!mSearch) {
                vh.txt.setText(item.getShortDescription());
            } else {
                vh.txt.setText(item.getSnippetText());
            }

            // Icons
            StepWorkStatus status = item.getStatus();
            // Undefined and outstanding steps share the red icon; not affected is grey, started is
            // yellow and completed gets the ready icon.
            if (status == StepWorkStatus.StepWorkStatusNODefined || status == StepWorkStatus.StepWorkStatusOutstanding) {
                vh.icon.setImageResource(R.drawable.next_rot);
            } else if (status == StepWorkStatus.StepWorkStatusNotAffected) {
                vh.icon.setImageResource(R.drawable.next_grau);
            } else if (status == StepWorkStatus.StepWorkStatusStarted) {
                vh.icon.setImageResource(R.drawable.next_gelb);
            } else if (status == StepWorkStatus.StepWorkStatusCompleted) {
                vh.icon.setImageResource(R.drawable.ready);
            }


            // Abhaengig von Auswahl einfaerben
            if (position == mSelectedPos) {
                convertView.setBackgroundColor(App.Colors.get(3));
            } else {
                convertView.setBackgroundColor(App.Colors.get(4));
            }

            return convertView;
        }

        public void setSelected(int pos) {
            mSelectedPos = pos;
            // Redraws every visible row so the previously highlighted one returns to the normal
            // colour.
            notifyDataSetChanged();
        }


    }

    @Override
    public void onPhasesActivityBackPressed() {
        // From a substep list, back rebuilds the phase's top-level list through
        // create(mPhaseData), which also resets the static fields; otherwise it returns to the
        // overview.
        if (!mSubStep) {
            ((PhasesActivity) getActivity()).setFrag(new PhasesOverviewFragment());
        } else {
            ((PhasesActivity) getActivity()).setFrag(PhasesSubFragment.create(mPhaseData));
        }
    }
}

/*
 * Shows one planning step: its title, an HTML body in a WebView, optional outgoing links, a status
 * picker, a private note and a form that turns the step into a to-do item with an optional
 * deadline. The step can also carry up to four interactive modules: a quiz, a company matrix, a
 * simple or strategy slider set, and a positioning tool. Each module is inflated from its
 * ViewStub, and its views are stored in the static holder classes Quiz, Slider or Pos. Each module
 * is driven by a screen index nr. A show method rebuilds the views for that index and installs
 * Next/Back listeners that write the answer into the model objects, then call the same method with
 * a new index. The static step and phase data must be set by create before onCreateView runs.
 */
package de.cyrezo.startplaner.phases;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.cyrezo.startplaner.BaseActivity;
import de.cyrezo.startplaner.DateTimePickerFragment;
import de.cyrezo.startplaner.R;
import de.cyrezo.startplaner.app.App;
import de.cyrezo.startplaner.app.CalendarsTool;
import de.cyrezo.startplaner.core.CompanyMatrix;
import de.cyrezo.startplaner.core.ExtraLinks;
import de.cyrezo.startplaner.core.IntVector;
import de.cyrezo.startplaner.core.PhaseData;
import de.cyrezo.startplaner.core.PositionierungsTool;
import de.cyrezo.startplaner.core.QuestionInQuiz;
import de.cyrezo.startplaner.core.QuestionWithSlider;
import de.cyrezo.startplaner.core.QuestionWithSliderVector;
import de.cyrezo.startplaner.core.Sliders;
import de.cyrezo.startplaner.core.StepData;
import de.cyrezo.startplaner.core.StepWorkStatus;
import de.cyrezo.startplaner.core.StrategieTool;
import de.cyrezo.startplaner.core.StringVector;
import de.cyrezo.startplaner.core.TodoItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.DialogFragment;
import org.holoeverywhere.app.Fragment;
import org.holoeverywhere.widget.Button;
import org.holoeverywhere.widget.EditText;
import org.holoeverywhere.widget.SeekBar;
import org.holoeverywhere.widget.TextView;

public class PhasesStepFragment extends Fragment implements View.OnClickListener, OnPhasesActivityListener {

	/**
	 * Source of option labels: substring(i, i + 1) yields the i-th letter, so option 0 is shown as
	 * A and option 2 as C; only the first 26 options can be labelled this way.
	 */
	private static final String ABC = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	private Button mStatus, mNote, mTask, mAddToTasks;
	private TextView mTitle, mTime;
	private ImageView mStatusCorner, mNoteCorner;
	private EditText mNoteText, mTaskText;
	private WebView mText;
	private ImageView mSetTime, mCancelTime;
	/**
	 * mStatusSel holds one button per status; a child's index is turned into a status by getStatus
	 * and back by getStepIndex.
	 */
	private ViewGroup mLinks, mStatusSel, mAddTask;
	/**
	 * Each stub is inflated only when the step carries the matching module.
	 */
	private ViewStub mQuizStub, mSliderStub, mPosStub;

	/**
	 * Written with the full package name because the nested holder class Quiz hides the simple
	 * name.
	 */
	private de.cyrezo.startplaner.core.Quiz mQuiz;
	private Sliders mSliders;
	private StrategieTool mStratSliders;
	/**
	 * Question list of whichever slider module msType selected; showSlider indexes into it.
	 */
	private QuestionWithSliderVector mSliderVect;
	private CompanyMatrix mCompTool;
	private PositionierungsTool mPosTool;
	/**
	 * Static, so one step is shared by every instance; create writes it and onCreateView, onClick
	 * and the show methods read it.
	 */
	private static StepData mStepData;
	private static PhaseData mPhaseData;
	private InputMethodManager mImm; 
	/**
	 * Full screen width minus 60 pixels; used as the target width when scaling the diagram image
	 * heights.
	 */
	private static double viewWidth;
	/**
	 * 0 means no slider module, 1 the simple Sliders module and 2 the strategy tool; showSlider
	 * uses it to choose the feedback source.
	 */
	private int msType;

	/**
	 * Hands the step and phase over through static fields rather than the argument bundle; only
	 * the short title goes into the arguments.
	 */
	public static PhasesStepFragment create(PhaseData phasedata, StepData item) {
		PhasesStepFragment frag = new PhasesStepFragment();
		mStepData = item;
		mPhaseData = phasedata;
		Bundle bdl = new Bundle();
		bdl.putString("title", item.getShortTitle());
		frag.setArguments(bdl);
		return frag;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		mImm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		setHasOptionsMenu(true);

		Resources r = getResources();
		// Pixels per density-independent pixel, truncated by the int cast; at a density of 1.5
		// this gives 1, at 2.0 it gives 2. Used to pad the link views.
		final int dip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, r.getDisplayMetrics()); // Pixel per dip
		
		View v = inflater.inflate(R.layout.phases_step_fragment);

		viewWidth = getResources().getDisplayMetrics().widthPixels - 60;

		// Buttons
		mStatus = (Button) v.findViewById(R.id.status);
		mTask = (Button) v.findViewById(R.id.task);
		mNote = (Button) v.findViewById(R.id.note);

		mLinks = (ViewGroup) v.findViewById(R.id.links);

		// Content
		mTitle = (TextView) v.findViewById(R.id.title);
		mText = (WebView) v.findViewById(R.id.text);

		mStatusCorner = (ImageView) v.findViewById(R.id.status_corner);
		mNoteCorner = (ImageView) v.findViewById(R.id.note_corner);
		mStatusSel = (ViewGroup) v.findViewById(R.id.status_sel);

		mAddTask = (ViewGroup) v.findViewById(R.id.addtask);
		mAddToTasks = (Button) v.findViewById(R.id.addToTasks);
		mTaskText = (EditText) v.findViewById(R.id.tasktext);
		mTime = (TextView) v.findViewById(R.id.time);
		mSetTime = (ImageView) v.findViewById(R.id.setTime);
		mCancelTime = (ImageView) v.findViewById(R.id.cancelTime);
		
		mNoteText = (EditText) v.findViewById(R.id.notetext);

		mQuizStub = (ViewStub) v.findViewById(R.id.quizStub);
		mSliderStub = (ViewStub) v.findViewById(R.id.slidersStub);
		mPosStub = (ViewStub) v.findViewById(R.id.positionStub);

		// Every button registers this fragment, and onClick tells the buttons apart by comparing
		// references.
		mAddToTasks.setOnClickListener(this);
		mTime.setOnClickListener(this);
		mSetTime.setOnClickListener(this);
		mCancelTime.setOnClickListener(this);
		mStatus.setOnClickListener(this);
		mTask.setOnClickListener(this);
		mNote.setOnClickListener(this);
		// Restores the saved note; the note corner marker is visible only while the note is
		// non-empty.
		String txt = mStepData.getUserNote();
		mNoteText.setText(txt);
		if(!txt.equals("")) mNoteCorner.setVisibility(View.VISIBLE);
		else mNoteCorner.setVisibility(View.GONE);
		
		// The step title is shown as the hint because an empty task text is replaced by that same
		// title when the task is saved.
		mTaskText.setHint(mStepData.getTitle());
		mTaskText.setHintTextColor(App.Colors.get(13));

		// Marks the current status button with a check drawable; for an undefined status
		// getStepIndex returns -1, so no button is marked.
		int selected = getStepIndex();
		for (int i = 0; i < mStatusSel.getChildCount(); i++) {
			final Button c = (Button) mStatusSel.getChildAt(i);
			c.setOnClickListener(this);
			if (i == selected) {
				c.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.richtig, 0);
			}
		}

		setStepCornerColor();

		mTitle.setText(mStepData.getTitle());

		mText.setBackgroundColor(App.Colors.get(3));
		mText.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// The body text is passed through App.formatHTML and loaded with no base URL.
		mText.loadDataWithBaseURL(null, App.formatHTML(mStepData.getBodyText()), "text/html", "utf-8", null);
		// Returning true consumes every touch, so the WebView neither scrolls nor reacts to taps
		// on its content.
		mText.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		// Links, texts and icon codes are parallel vectors read at the same index; the loop runs
		// over the link count, so the other two need at least as many entries.
		ExtraLinks extralinks = mStepData.getExtraLinks();
		if (extralinks != null) { // weiterführende Links
			final StringVector links = extralinks.getLinks();
			StringVector texts = extralinks.getTexts();
			IntVector icons = extralinks.getHasIcon();
			for (int i = 0; i < links.size(); i++) {

				final String url = links.get(i);
				TextView link = new TextView(getActivity());
				link.setText(texts.get(i));
				link.setTextColor(App.Colors.get(1));
				link.setCompoundDrawablePadding(dip * 5);
				link.setPadding(dip * 5, dip * 5, dip * 10, dip * 5);
				// Each link opens its own captured URL through an ACTION_VIEW intent, leaving the
				// choice of app to the system.
				link.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.setData(Uri.parse(url));
						startActivity(i);
					}
				});
				mLinks.addView(link);
				
				// Any icon code other than 1 or 2 falls back to the generic hyperlink drawable.
				if (icons.get(i) == 1) // Logo S-up
					link.setCompoundDrawablesWithIntrinsicBounds(R.drawable.s_up_icn, 0, 0, 0);
				else if (icons.get(i) == 2)
					link.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kfw_icn, 0, 0, 0);
				else
					link.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hyperlink, 0, 0, 0);

			}
		}

		// A step that already has feedback starts at index questions.size(), which showQuestion
		// treats as the feedback screen.
		mQuiz = mStepData.getQuiz();
		if (mQuiz != null) {
			Quiz.findViews(mQuizStub.inflate());
			if (!mStepData.hasFeedback()) {
				showQuestion(0);
			} else {
				showQuestion((int) mQuiz.getQuestions().size());
			}
		}

		mCompTool = mStepData.getACompanyMatrix();
		if (mCompTool != null) {
			Slider.findViews(mSliderStub.inflate());
			// Scales the feedback image only on screens wider than the positioning reference
			// width. The new height is 710 × (viewWidth / 710), so it equals viewWidth; for
			// example, a 1080-pixel screen gives viewWidth 1020 and a 1020-pixel-high image.
			if (r.getDisplayMetrics().widthPixels > Positionierung_Diagram_Width)
			{
				Log.e("App", "dispaly width: " + r.getDisplayMetrics().widthPixels);
				double swotRatio = viewWidth / SWOT_Quard_Size;
				Slider.feedback.getLayoutParams().height = (int) (SWOT_Quard_Size * swotRatio);
				Log.e("App","SWOT view scale: " + swotRatio);
			}
			// The start index for a finished matrix is the feedback index. With 4 fixed internal
			// and 5 fixed external sliders, screens 0–3 are fixed, 4–6 user input, 7–11 fixed,
			// 12–14 user input, and 4 + 5 + 6 = 15 is feedback.
			if (!mCompTool.hasCompleteAnswered()) {
				showCompanyMatrix(0);
			} else {
				showCompanyMatrix((int) mCompTool.getFixedSliders4StarkenSchwachen().size() + (int) mCompTool.getFixedSliders4ChancenRisiken().size() + 6);
			}
		}

		mSliders = mStepData.getSliders();
		mStratSliders = mStepData.getAStrategieTool();

		// The simple module wins when both exist; the strategy tool is used only when the simple
		// one is missing or empty.
		if (mSliders != null && mSliders.getQuestions() != null && mSliders.getQuestions().size() > 0) { // einfaches
																										// Modul
			msType = 1;
			mSliderVect = mSliders.getQuestions();
		} else if (mStratSliders != null && mStratSliders.getSliders() != null
				&& mStratSliders.getSliders().size() > 0) { // Strategie-Tool
			msType = 2;
			mSliderVect = mStratSliders.getSliders();
		}
		if (msType != 0) {
			Slider.findViews(mSliderStub.inflate());
			if (!mStepData.hasFeedback()) {
				// Resumes at the first unanswered slider. If every slider is answered, the loop
				// ends with i == s, which opens the feedback screen.
				int i, s = (int) mSliderVect.size();
				for (i = 0; i < s; i++) {
					if (!mSliderVect.get(i).getHasAnswered()) {
						break;
					}
				}
				showSlider(i);
			} else {
				showSlider((int) mSliderVect.size());
			}
		}

		mPosTool = mStepData.getAPositionierungsTool();
		if (mPosTool != null) {
			Pos.findViews(mPosStub.inflate());
			// code to prep the layout parameters to preserve aspect ratio
			double viewWidthToBitmapWidthRatio = viewWidth / Positionierung_Diagram_Width;
			Pos.feedback.getLayoutParams().height = (int) (Positionierung_Diagram_Height * viewWidthToBitmapWidthRatio);
			Log.e("App","image view scale: " + viewWidthToBitmapWidthRatio);

			// Index 14 is the positioning tool's feedback screen.
			if (mPosTool.hasCompleteAnswered()) {
				showPosTool(14);
			} else {
				showPosTool(0);
			}
		}

		return v;
	}
	

	/**
	 * Lists the non-empty competitor names from slots 0 to 6, one per line.
	 */
	private void updatePosNames() {
		String nnames = "";
		for (int i = 0; i < 7; i++) {
			String oneWett = mPosTool.getWettBewerber(i);
			if (!oneWett.equals(""))
				nnames += oneWett + "\n";
		}
		Pos.names.setText(nnames);
	}

	/**
	 * Screens 0–6 each ask for one competitor name, screens 7–13 each show one pair of performance
	 * and price sliders, and screen 14 shows the feedback image.
	 */
	private void showPosTool(final int nr) {

		Pos.showSliders(nr >= 7);
		Pos.back.setVisibility(nr < 14 ? View.VISIBLE : View.GONE);
		Pos.feedback.setVisibility(nr == 14 ? View.VISIBLE : View.GONE);

		if (nr < 7) { // input names
			Pos.title.setText(mPosTool.getTitle());

			updatePosNames();

			// Prefills a previously entered name; an empty slot keeps whatever text the input
			// already holds.
			String inputWett = mPosTool.getWettBewerber(nr);
			if (!inputWett.equals(""))
				Pos.input.setText(inputWett);

			Pos.next.setText(getString(R.string.continu));

			// Stores the input even when it is empty. A non-empty name moves on to the next slot;
			// an empty one jumps straight to the first slider screen at 7. A name entered in slot
			// 6 also leads to 7.
			Pos.next.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String input = Pos.input.getText().toString();
					Pos.input.setText("");

					mPosTool.setWettBewerber(nr, input);
					updatePosNames();

					if (!input.equals("")) {
						showPosTool(nr + 1);
					} else {
						showPosTool(7);
					}

					// The Back target is set on each forward step to the screen just left, so Back
					// always returns one screen.
					Pos.back.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {
							showPosTool(nr);
						}
					});

				}
			});
		} else if (nr < 14) { // show sliders

			// The name input is hidden on slider screens, so the keyboard is closed.
			mImm.hideSoftInputFromWindow(mNote.getWindowToken(), 0);

			// nr + 1 - 7 numbers the slider screens from 1, e.g. nr 9 is shown as question 3.
			Pos.title.setText(getString(R.string.questionXofX, nr + 1 - 7, mPosTool.getSliders4Leistung().size()));

			// With only 3 performance sliders, nr 10 gives index 3, which is past the end, so the
			// screen goes straight to feedback.
			if (mPosTool.getSliders4Leistung().size() <= nr - 7) {
				showPosTool(14); // es muss wenigstens 1 Slider geben
			} else {
				final QuestionWithSlider leistung = mPosTool.getSliders4Leistung().get(nr - 7);
				// The price vector is read at the same index, so it needs at least as many entries
				// as the performance vector.
				final QuestionWithSlider preis = mPosTool.getSliders4Preis().get(nr - 7);

				Pos.text1.setText(leistung.getQuestionText());
				Pos.text2.setText(preis.getQuestionText());

				// Stored values are fractions that become SeekBar progress by ×100 and truncation;
				// 0.257 becomes 25.
				Pos.slider1.setProgress((int) (100 * leistung.getSliderValue()));
				Pos.slider2.setProgress((int) (100 * preis.getSliderValue()));

				// One label goes to the centre, two go left and right, and three fill all
				// positions; any other count leaves the previous labels in place.
				StringVector sels1 = leistung.getSelections();
				switch ((int) sels1.size()) {
				case 1:
					Pos.left1.setText("");
					Pos.center1.setText(sels1.get(0));
					Pos.right1.setText("");
					break;
				case 2:
					Pos.left1.setText(sels1.get(0));
					Pos.center1.setText("");
					Pos.right1.setText(sels1.get(1));
					break;
				case 3:
					Pos.left1.setText(sels1.get(0));
					Pos.center1.setText(sels1.get(1));
					Pos.right1.setText(sels1.get(2));
					break;
				}

				StringVector sels2 = preis.getSelections();
				switch ((int) sels2.size()) {
				case 1:
					Pos.left2.setText("");
					Pos.center2.setText(sels2.get(0));
					Pos.right2.setText("");
					break;
				case 2:
					Pos.left2.setText(sels2.get(0));
					Pos.center2.setText("");
					Pos.right2.setText(sels2.get(1));
					break;
				case 3:
					Pos.left2.setText(sels2.get(0));
					Pos.center2.setText(sels2.get(1));
					Pos.right2.setText(sels2.get(2));
					break;
				}

				Pos.next.setText(getString(R.string.continu));

				Pos.next.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						// Converts progress back to a fraction, e.g. 25 becomes 0.25, before
						// moving on.
						float value1 = (float) (Pos.slider1.getProgress() * 1.0 / 100);
						float value2 = (float) (Pos.slider2.getProgress() * 1.0 / 100);
						leistung.setSliderValue(value1);
						preis.setSliderValue(value2);

						showPosTool(nr + 1);

						// Back on the following screen returns to nr, and then rebinds itself to
						// nr - 1, because showPosTool does not set a Back listener for slider
						// screens. Repeated presses therefore walk further back.
						Pos.back.setOnClickListener(new View.OnClickListener() {
							public void onClick(View arg0) {
								showPosTool(nr);
								Pos.back.setOnClickListener(new View.OnClickListener() {
									public void onClick(View arg0) {
										showPosTool(nr - 1);
									}
								});
							}
						});
					}
				});
			}
		} else { // nr==14:
			Pos.title.setText(R.string.feedback);
			// Clearing the image resource first resets the ImageView, so setImageURI loads the
			// feedback file again even when its URI string is unchanged.
			Pos.feedback.setImageResource(0);
			Pos.feedback.setImageURI(Uri.parse(mPosTool.getFeedback()));

			Pos.showSliders(false);
			Pos.input.setVisibility(View.GONE);
			Pos.names.setText("");

			// Repeat restarts at the name screens; names and slider values stay in the model and
			// are shown again as prefills.
			Pos.next.setText(R.string.repeat);
			Pos.next.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showPosTool(0);
				}
			});
		}
	}
	
	/**
	 * Reference sizes of the diagram images, used as the base for the scale ratios in
	 * onCreateView.
	 */
	private static int Positionierung_Diagram_Width = 700;
	private static int Positionierung_Diagram_Height = 740;
	private static int SWOT_Quard_Size = 710;



	/**
	 * Indexes below the question count show that question; any higher index shows the quiz
	 * feedback.
	 */
	private void showQuestion(final int nr) {

		if (nr < mQuiz.getQuestions().size()) {
			final QuestionInQuiz quest = mQuiz.getQuestions().get(nr);

			// count from 1
			Quiz.title.setText(getString(R.string.questionXofX, nr + 1, mQuiz.getQuestions().size()));
			Quiz.text.setText(quest.getTitle());
			Quiz.selections.removeAllViews(); // remove old options
			Quiz.selections.setTag(null); // no option chosen yet
												
			for (int i = 0; i < quest.getSelections().size(); i++) {
				View v = View.inflate(getActivity(), R.layout.phases_overview_fragment_quiz_item, null);

				TextView abc = (TextView) v.findViewById(R.id.nr); // ABCD-NR.
				TextView txt = (TextView) v.findViewById(R.id.textView); // Text
				String item = quest.getSelections().get(i);
				txt.setText(item);
				abc.setText(ABC.substring(i, i + 1));
				v.setBackgroundColor(App.Colors.get(4));
				v.setBackgroundResource(R.drawable.quiz_bg);

				// The option's index is captured so the click listener can store it as the tag of
				// the selections layout.
				final int s = i;
				v.setOnClickListener(new View.OnClickListener() { // On Click on the ABCD Buttons
					public void onClick(View arg0) {
						Quiz.selections.setTag(s); // remember the selected option

						// Redraws every option so that exactly one shows the active background and
						// check mark.
						for (int i = 0; i < Quiz.selections.getChildCount(); i++) {
							View btn = Quiz.selections.getChildAt(i);
							if (i == s) {
								btn.setBackgroundResource(R.drawable.quiz_bg_active); // active background
								btn.findViewById(R.id.checked).setVisibility(View.VISIBLE); // set Checked Mark
							} else {
								btn.setBackgroundResource(R.drawable.quiz_bg);
								btn.findViewById(R.id.checked).setVisibility(View.GONE); // set Checked Invisible
							}
						}

					}
				});

				Quiz.selections.addView(v);
			}

			// restore old selection
			if (quest.getHasAnswered()) {
				// Reuses the option's click listener to restore both the highlight and the tag
				// from the saved answer.
				Quiz.selections.getChildAt(quest.getSelectedIndex()).performClick();
			}

			Quiz.next.setText(getString(R.string.continu));

			Quiz.next.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Without a chosen option the question stays.
					if (Quiz.selections.getTag() == null)
						return;
					quest.setSelectedIndex((Integer) Quiz.selections.getTag());
					quest.setHasAnswered(true);

					showQuestion(nr + 1);

				}
			});

		} else { // Feedback case
			Quiz.selections.removeAllViews();

			Quiz.title.setText(getString(R.string.feedback));
			Quiz.text.setText(mQuiz.getFeedback());

			Quiz.next.setText(R.string.repeat);
			Quiz.next.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// reset quiz
					int s = (int) mQuiz.getQuestions().size();
					for (int i = 0; i < s; i++) {
						mQuiz.getQuestions().get(i).setHasAnswered(false);
					}
					showQuestion(0);
				}
			});
		}
	}

	/**
	 * Screen layout: fixed internal sliders at [0, size1), 3 internal user inputs, fixed external
	 * sliders at [size1 + 3, size1 + 3 + size2), 3 external user inputs, and feedback at size1 +
	 * size2 + 6.
	 */
	private void showCompanyMatrix(final int nr) {
		final QuestionWithSliderVector fixed1 = mCompTool.getFixedSliders4StarkenSchwachen();
		final QuestionWithSliderVector fixed2 = mCompTool.getFixedSliders4ChancenRisiken();
		final int size1 = (int) fixed1.size();
		final int size2 = (int) fixed2.size();

		if (nr < size1 || (nr >= size1 + 3 && nr < size1 + 3 + size2)) { // fixed sliders

			final boolean ss = nr < size1;
			// Index within its group; with size1 = 4, nr 8 is external (ss false) and n = 8 - 7 =
			// 1.
			final int n = nr - (ss ? 0 : size1 + 3);
			final QuestionWithSliderVector quests = ss ? fixed1 : fixed2;
			final QuestionWithSlider slider = quests.get(n);
			
			// States
			Slider.title.setText(getString(R.string.questionXofX, n + 1, quests.size()) + " (" + (ss ? getString(R.string.internal_factors) : getString(R.string.external_factors)) + ")");
			Slider.text.setVisibility(View.VISIBLE);
			Slider.input.setVisibility(View.GONE);
			Slider.feedback.setVisibility(View.GONE);
			
			Slider.text.setText(slider.getQuestionText());
			
			// Selections
			final StringVector sels = slider.getSelections();
			switch ((int) sels.size()) {
			case 1:
				Slider.left.setText("");
				Slider.center.setText(sels.get(0));
				Slider.right.setText("");
				break;
			case 2:
				Slider.left.setText(sels.get(0));
				Slider.center.setText("");
				Slider.right.setText(sels.get(1));
				break;
			case 3:
				Slider.left.setText(sels.get(0));
				Slider.center.setText(sels.get(1));
				Slider.right.setText(sels.get(2));
				break;
			}
			
			// Slider
			Slider.slider.setProgress(Math.round(100 * slider.getSliderValue()));
			
			Slider.slider.setVisibility(View.VISIBLE);
			((View) Slider.repeat.getParent()).setVisibility(View.GONE);
			((View) Slider.next.getParent()).setVisibility(View.VISIBLE);
			
			// Buttons
			Slider.next.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					float value = (float) (Slider.slider.getProgress() * 1.0 / 100);
					slider.setSliderValue(value);
					showCompanyMatrix(nr + 1);
				}
			});

			// Back is hidden on the first screen of each group, so Back never crosses from one
			// group into the previous one.
			Slider.back.setVisibility((n != 0 ? View.VISIBLE : View.INVISIBLE));
			Slider.back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					showCompanyMatrix(nr - 1);
				}
			});

			// "Not relevant" marks the slider as deselected and then runs Next, which also stores
			// the current slider value and advances.
			if (slider.getCouldDeselect()) {
				Slider.notrel.setVisibility(View.VISIBLE);
				Slider.notrel.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						slider.setIsDeselected(true); // nicht relevant
						Slider.next.performClick();
					}
				});
			} else {
				Slider.notrel.setVisibility(View.INVISIBLE);
			}
			
		} else if (nr < size1 + size2 + 6) { // user sliders

			// ss is true inside the internal user block. With size1 = 4 and size2 = 5, nr 13 is
			// external with n = 13 - 12 = 1.
			final boolean ss = nr < size1 + 3;
			final int n = nr - (ss ? size1 : size1 + 3 + size2);
			final QuestionWithSlider slider = ss ? mCompTool.getUserInput4StarkSchwachen(n) : mCompTool.getUserInput4ChancenRisiken(n);
			
			// States
			Slider.title.setText(getString(R.string.questionXofX, n + 1, 3) + " (" + (ss ? getString(R.string.internal_factors) : getString(R.string.external_factors)) + ")");
			Slider.text.setVisibility(View.GONE);
			Slider.input.setVisibility(View.VISIBLE);
			Slider.feedback.setVisibility(View.GONE);
			
			// Current Feature Displayed
			final String txt = slider.getQuestionText();
			// An unanswered slot shows its question text as a hint over an empty input; an
			// answered slot shows the stored text itself.
			if (!slider.getHasAnswered()) {
				Slider.input.setHint(txt);
				Slider.input.setText("");
			} else {
				Slider.input.setText(txt);
			}
			
			// Selections
			Slider.left.setText(R.string.bad);
			Slider.center.setText("");
			Slider.right.setText(R.string.good);

			// Slider
			Slider.slider.setProgress(Math.round(100 * slider.getSliderValue()));
			
			Slider.slider.setVisibility(View.VISIBLE);
			((View) Slider.repeat.getParent()).setVisibility(View.GONE);
			((View) Slider.next.getParent()).setVisibility(View.VISIBLE);
			
			// Buttons
			Slider.next.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					final String txt = Slider.input.getText().toString();

					// An empty entry skips the rest of the block: nr + 3 - n is the first index
					// after it. With size1 = 4, nr 5 (n 1) jumps to 7; with size2 = 5, nr 13 (n 1)
					// jumps to feedback at 15.
					if (txt.equals("")) { // skip to next fixed question
						showCompanyMatrix(nr + 3 - n);
					} else {

						// Saves the slider value and the typed factor; the text goes to the
						// internal or the external list depending on ss.
						float value = (float) (Slider.slider.getProgress() * 1.0 / 100);
						slider.setSliderValue(value);
						if (ss)
							mCompTool.setUserInput4StarkSchwachen(n, txt);
						else
							mCompTool.setUserInput4ChancenRisiken(n, txt);
							
						showCompanyMatrix(nr + 1);
					}
				}
			});

			Slider.back.setVisibility((n != 0 ? View.VISIBLE : View.INVISIBLE));
			Slider.back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					showCompanyMatrix(nr - 1);
				}
			});
			
		} else {
			
			Slider.left.setText("");
			Slider.center.setText("");
			Slider.right.setText("");
			
			// Clears the image first so the feedback URI is loaded again, as in showPosTool.
			Slider.feedback.setImageResource(0);
			Slider.feedback.setImageURI(Uri.parse(mCompTool.getFeedback()));
			Slider.feedback.setVisibility(View.VISIBLE);
			Slider.title.setText("");
			Slider.slider.setVisibility(View.GONE);
			Slider.text.setVisibility(View.GONE);
			Slider.input.setVisibility(View.GONE);
			((View) Slider.next.getParent()).setVisibility(View.GONE);
			((View) Slider.repeat.getParent()).setVisibility(View.VISIBLE);

			Slider.repeat.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showCompanyMatrix(0);
				}
			});
		}
	}

	/**
	 * Indexes below mSliderVect.size() show that slider; any higher index shows the module's
	 * feedback. No Back button is wired here.
	 */
	private void showSlider(final int nr) {

		Slider.feedback.setVisibility(View.GONE);

		if (nr < mSliderVect.size()) {
			final QuestionWithSlider slider = mSliderVect.get(nr);

			// count from 1
			Slider.title.setText(getString(R.string.questionXofX, nr + 1, mSliderVect.size()));
			Slider.text.setText(slider.getQuestionText());

			// set Selections
			final StringVector sels = slider.getSelections();
			switch ((int) sels.size()) {
			case 1:
				Slider.left.setText("");
				Slider.center.setText(sels.get(0));
				Slider.right.setText("");
				break;
			case 2:
				Slider.left.setText(sels.get(0));
				Slider.center.setText("");
				Slider.right.setText(sels.get(1));
				break;
			case 3:
				Slider.left.setText(sels.get(0));
				Slider.center.setText(sels.get(1));
				Slider.right.setText(sels.get(2));
				break;
			}

			// Set Slider

			Slider.slider.setProgress(Math.round(100 * slider.getSliderValue()));
			Slider.slider.setVisibility(View.VISIBLE);

			Slider.input.setVisibility(View.GONE);

			// Buttons:
			((View) Slider.repeat.getParent()).setVisibility(View.GONE);
			((View) Slider.next.getParent()).setVisibility(View.VISIBLE);

			Slider.next.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					float value = (float) (Slider.slider.getProgress() * 1.0 / 100);
					slider.setSliderValue(value);

					showSlider(nr + 1);
				}
			});

		} else { // Feedback
			Slider.left.setText("");
			Slider.center.setText("");
			Slider.right.setText("");

			Slider.input.setVisibility(View.GONE);

			// Normal Feedback
			Slider.title.setText(getString(R.string.feedback));
			// The feedback text is parsed as HTML; msType decides whether it comes from the simple
			// module or the strategy tool.
			Slider.text.setText(Html.fromHtml((msType == 1 ? mSliders.getFeedback() : mStratSliders.getFeedback())));

			Slider.slider.setVisibility(View.GONE);
			((View) Slider.next.getParent()).setVisibility(View.GONE);
			((View) Slider.repeat.getParent()).setVisibility(View.VISIBLE);

			Slider.repeat.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showSlider(0);
				}
			});
		}
	}

	/**
	 * Undefined and outstanding share the red corner; a status outside the five listed leaves the
	 * current image unchanged.
	 */
	private void setStepCornerColor() {
		StepWorkStatus status = mStepData.getStatus();
		if (status == StepWorkStatus.StepWorkStatusNODefined
				|| status == StepWorkStatus.StepWorkStatusOutstanding)
			mStatusCorner.setImageResource(R.drawable.status_ecke_rot);
		else if (status == StepWorkStatus.StepWorkStatusNotAffected)
			mStatusCorner.setImageResource(R.drawable.status_ecke_grau);
		else if (status == StepWorkStatus.StepWorkStatusStarted)
			mStatusCorner.setImageResource(R.drawable.status_ecke_gelb);
		else if (status == StepWorkStatus.StepWorkStatusCompleted)
			mStatusCorner.setImageResource(R.drawable.status_ecke_grun);
	}
	
	/**
	 * Position of the status among the mStatusSel children: 0 not affected, 1 outstanding, 2
	 * started, 3 completed, and -1 for anything else.
	 */
	private int getStepIndex() {
		StepWorkStatus status = mStepData.getStatus();
		return status == StepWorkStatus.StepWorkStatusOutstanding ? 1 : 
			status == StepWorkStatus.StepWorkStatusNotAffected ? 0 :
				status == StepWorkStatus.StepWorkStatusStarted ? 2 : 
					status == StepWorkStatus.StepWorkStatusCompleted ? 3 : -1;
	}
	
	/**
	 * Inverse of getStepIndex; an index outside 0–3 yields null.
	 */
	private static StepWorkStatus getStatus(int i) {
		return i == 0 ? StepWorkStatus.StepWorkStatusNotAffected :
			i == 1 ? StepWorkStatus.StepWorkStatusOutstanding :  
			i == 2 ? StepWorkStatus.StepWorkStatusStarted : 
			i == 3 ? StepWorkStatus.StepWorkStatusCompleted : null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((BaseActivity) getActivity()).showLeftButton(true);
	}

	/**
	 * The note, status picker and task form are mutually exclusive panels. Opening one hides the
	 * others and resets their button backgrounds, and pressing its button again closes it. Status
	 * picker children are matched last by their index.
	 */
	@Override
	public void onClick(View v) {
		
		if (v == mNote) {
			if (mNoteText.getVisibility() == View.GONE) {
				mStatusSel.setVisibility(View.GONE);
				mAddTask.setVisibility(View.GONE);
				mTask.setBackgroundResource(R.drawable.step_button);
				mStatus.setBackgroundResource(R.drawable.step_button);
				mNoteText.setVisibility(View.VISIBLE);
				mNote.setBackgroundResource(R.drawable.step_button_active);
				mNoteText.requestFocus();

				// Posted so that the keyboard request runs after the visibility and focus change
				// has been handled.
				mNoteText.post(new Runnable() {
					public void run() {
						mImm.showSoftInput(mNoteText, InputMethodManager.SHOW_IMPLICIT);
					}
				}); 
				   
			} else {
				// Closing the note saves its text to the step and updates the note corner marker.
				mNoteText.setVisibility(View.GONE);
				String txt = mNoteText.getText().toString();
				mStepData.setUserNote(txt);
				if(!txt.equals("")) mNoteCorner.setVisibility(View.VISIBLE);
				else mNoteCorner.setVisibility(View.GONE);
				
				mNote.setBackgroundResource(R.drawable.step_button);

				mImm.hideSoftInputFromWindow(mNote.getWindowToken(), 0);
			}
		}

		if (v == mStatus) {
			if (mStatusSel.getVisibility() == View.GONE) {

				// The keyboard is closed in case the note panel was open with focus.
				mImm.hideSoftInputFromWindow(mNote.getWindowToken(), 0);

				mAddTask.setVisibility(View.GONE);
				mNoteText.setVisibility(View.GONE);
				
				mTask.setBackgroundResource(R.drawable.step_button);
				mNote.setBackgroundResource(R.drawable.step_button);
				mStatus.setBackgroundResource(R.drawable.step_button);

				mStatusSel.setVisibility(View.VISIBLE);
				mStatus.setBackgroundResource(R.drawable.step_button_active);
			} else {
				mStatusSel.setVisibility(View.GONE);
				mStatus.setBackgroundResource(R.drawable.step_button);
			}
		}

		else if (v == mTask) {
			if (mAddTask.getVisibility() == View.GONE) {
				mStatusSel.setVisibility(View.GONE);
				mNoteText.setVisibility(View.GONE);
				mNote.setBackgroundResource(R.drawable.step_button);
				mStatus.setBackgroundResource(R.drawable.step_button);
				mAddTask.setVisibility(View.VISIBLE);
				mTask.setBackgroundResource(R.drawable.step_button_active);
				mTaskText.requestFocus();
				
				mTaskText.post(new Runnable() {
					public void run() {
						mImm.showSoftInput(mTaskText, InputMethodManager.SHOW_IMPLICIT);
					}
				}); 
				   
				
			} else {
				mAddTask.setVisibility(View.GONE);
				mTask.setBackgroundResource(R.drawable.step_button);
				mImm.hideSoftInputFromWindow(mTaskText.getWindowToken(), 0);

			}
		}

		else if (v == mSetTime || v == mTime) {
			// The tag of mTime holds the chosen deadline Calendar, or null; with no deadline the
			// picker starts at the current time.
			Calendar cal = (Calendar) mTime.getTag();
			if (cal == null)
				cal = Calendar.getInstance();
			DialogFragment newFragment = DateTimePickerFragment.create(cal, new DateTimePickerFragment.OnDateTimeChangeListener() {

				public void onDateTimeChange(Calendar cal) {
					mCancelTime.setVisibility(View.VISIBLE);
					mSetTime.setVisibility(View.GONE);
					((View) mTime.getParent()).setBackgroundColor(App.Colors.get(3));
					mTime.setTag(cal);
					// Formats the deadline in the default locale and appends the literal " UHR".
					mTime.setText(new SimpleDateFormat("EE, dd. MMMM yyyy HH:mm", Locale.getDefault()).format(cal.getTime()) + " UHR");
				}
			});
			newFragment.show(getSupportFragmentManager());
		}

		else if (v == mCancelTime) {
			mCancelTime.setVisibility(View.GONE);
			mSetTime.setVisibility(View.VISIBLE);
			((View) mTime.getParent()).setBackgroundColor(Color.TRANSPARENT);
			mTime.setText(R.string.limittime);
			mTime.setTag(null);
		}

		else if (v == mAddToTasks) {
			// An empty task text falls back to the step title, matching the hint.
			String todoText = mTaskText.getText().toString();
			if (todoText.equals(""))
				todoText = mStepData.getTitle();
			TodoItem ti = new TodoItem(todoText);
			ti.setCreatedDate(System.currentTimeMillis());
			if (mTime.getTag() != null)
				ti.setDeadline(((Calendar) mTime.getTag()).getTimeInMillis());

			ti.save2DB();

			// The calendar and notification are updated only when a deadline was set and the API
			// level is at least 14.
			if (mTime.getTag() != null
					&& Build.VERSION.SDK_INT >= 14) {
				CalendarsTool.updateCalendar(); // Google Calendar
				CalendarsTool.updateNotification();
			}

			// Reuses the cancel branch to reset the deadline display after saving.
			onClick(mCancelTime);

			mTaskText.setText("");
			mTime.setTag(null);

			mAddTask.setVisibility(View.GONE);
			mTask.setBackgroundResource(R.drawable.step_button);
			mImm.hideSoftInputFromWindow(mTaskText.getWindowToken(), 0);
		} else if (mStatusSel.indexOfChild(v) != -1) {
			mStatusSel.setVisibility(View.GONE);
			mStatus.setBackgroundResource(R.drawable.step_button);

			int status = mStatusSel.indexOfChild(v);
			mStepData.setStatus(getStatus(status));
			setStepCornerColor();
			
			int selected = getStepIndex();
			for (int i = 0; i < mStatusSel.getChildCount(); i++) {
				final Button c = (Button) mStatusSel.getChildAt(i);
				if (i == selected) {
					c.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.richtig, 0);
				} else {
					c.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}
			}
		}
	}
	
	
	/**
	 * Back returns to the sub-fragment of the current phase, or to the overview when no phase was
	 * given.
	 */
	@Override // @see OnPhasesActivityListener
	public void onPhasesActivityBackPressed() {

		if (mPhaseData != null) {
			((PhasesActivity) getActivity()).setFrag(PhasesSubFragment.create(mPhaseData));
		} else {
			((PhasesActivity) getActivity()).setFrag(new PhasesOverviewFragment());
		}

		return;
	}

	/**
	 * Static references to the views of the inflated positioning stub. They are valid only after
	 * findViews, and are replaced each time a view is inflated.
	 */
	static class Pos {
		static TextView title;
		static TextView names;
		static TextView text1;
		static TextView text2;
		static TextView left1;
		static TextView left2;
		static TextView center1;
		static TextView center2;
		static TextView right1;
		static TextView right2;
		static EditText input;
		static Button next;
		static Button back;
		static SeekBar slider1;
		static SeekBar slider2;
		static ImageView feedback;

		static void findViews(View v) {

			title = (TextView) v.findViewById(R.id.title);

			text1 = (TextView) v.findViewById(R.id.text1);
			text2 = (TextView) v.findViewById(R.id.text2);

			left1 = (TextView) v.findViewById(R.id.left1);
			left2 = (TextView) v.findViewById(R.id.left2);
			center1 = (TextView) v.findViewById(R.id.center1);
			center2 = (TextView) v.findViewById(R.id.center2);
			right1 = (TextView) v.findViewById(R.id.right1);
			right2 = (TextView) v.findViewById(R.id.right2);

			names = (TextView) v.findViewById(R.id.names);

			input = (EditText) v.findViewById(R.id.inputField);

			next = (Button) v.findViewById(R.id.next);
			back = (Button) v.findViewById(R.id.back);

			slider1 = (SeekBar) v.findViewById(R.id.slider1);
			slider2 = (SeekBar) v.findViewById(R.id.slider2);

			feedback = (ImageView) v.findViewById(R.id.feedbackImg);
		}

		/**
		 * Switches between the slider screens (true) and the name-input screen (false); the names
		 * list and the input field are always shown opposite to the slider views.
		 */
		static void showSliders(boolean b) {
			title.setVisibility(b ? View.VISIBLE : View.GONE);
			slider1.setVisibility(b ? View.VISIBLE : View.GONE);
			slider2.setVisibility(b ? View.VISIBLE : View.GONE);
			text1.setVisibility(b ? View.VISIBLE : View.GONE);
			text2.setVisibility(b ? View.VISIBLE : View.GONE);

			left1.setVisibility(b ? View.VISIBLE : View.GONE);
			left2.setVisibility(b ? View.VISIBLE : View.GONE);
			center1.setVisibility(b ? View.VISIBLE : View.GONE);
			center2.setVisibility(b ? View.VISIBLE : View.GONE);
			right1.setVisibility(b ? View.VISIBLE : View.GONE);
			right2.setVisibility(b ? View.VISIBLE : View.GONE);

			names.setVisibility(b ? View.GONE : View.VISIBLE);
			input.setVisibility(b ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * Static references to the quiz views, filled by findViews after the quiz stub is inflated.
	 */
	static class Quiz {
		static TextView title;
		static TextView text;
		static LinearLayout selections;
		static Button next;

		static void findViews(View v) {
			title = (TextView) v.findViewById(R.id.title);
			text = (TextView) v.findViewById(R.id.text);
			selections = (LinearLayout) v.findViewById(R.id.selections);
			next = (Button) v.findViewById(R.id.next);
		}
	}

	/**
	 * Static references to the slider stub's views, used by both the company matrix and the slider
	 * modules; the feedback image is the view with id swotImg.
	 */
	static class Slider {
		static TextView title;
		static TextView text;
		static EditText input;
		static SeekBar slider;
		static Button next;
		static Button back;
		static Button repeat;
		static Button notrel;
		static TextView left;
		static TextView center;
		static TextView right;
		static ImageView feedback;

		static void findViews(View v) {
			title = (TextView) v.findViewById(R.id.title);
			text = (TextView) v.findViewById(R.id.text);
			slider = (SeekBar) v.findViewById(R.id.slider);
			next = (Button) v.findViewById(R.id.next);
			repeat = (Button) v.findViewById(R.id.repeat);
			back = (Button) v.findViewById(R.id.back);
			notrel = (Button) v.findViewById(R.id.notrelevant);
			left = (TextView) v.findViewById(R.id.left);
			center = (TextView) v.findViewById(R.id.center);
			right = (TextView) v.findViewById(R.id.right);
			input = (EditText) v.findViewById(R.id.input);
			feedback = (ImageView) v.findViewById(R.id.swotImg);
		}
	}

}

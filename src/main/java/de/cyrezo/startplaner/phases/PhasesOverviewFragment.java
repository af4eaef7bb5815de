/*
 * Builds the phases overview: one row per phase with its title, a rounded percent and a bar drawn
 * by Background, where a tap opens that phase's sub list. While building rows it checks each
 * phase's completion. The first time a phase reaches 100 percent with the Facebook app installed
 * and a network up, it offers a dialog to post an editable status. The fragment is also the
 * session callback: once a session opens, it asks for publish permission, posts facebookText and
 * shows the result as a toast. A non-empty search string in the activity diverts straight to the
 * search list instead.
 */
package de.cyrezo.startplaner.phases;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;

import de.cyrezo.startplaner.BaseActivity;
import de.cyrezo.startplaner.R;
import de.cyrezo.startplaner.app.App;
import de.cyrezo.startplaner.core.CoreProxy;
import de.cyrezo.startplaner.core.PhaseData;
import de.cyrezo.startplaner.core.PhaseDataVector;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.app.Fragment;
import org.holoeverywhere.widget.LinearLayout;
import org.holoeverywhere.widget.TextView;
import org.holoeverywhere.widget.Toast;

public class PhasesOverviewFragment extends Fragment implements OnPhasesActivityListener, Session.StatusCallback {

	private String facebookText = "";

	public PhasesOverviewFragment() {
		// The title goes into the arguments because PhasesActivity reads "title" from every
		// fragment it shows.
		Bundle bdl = new Bundle();
		bdl.putString("title", App.instance.getString(R.string.phasesoverview));
		setArguments(bdl);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout v = new LinearLayout(getActivity());
		v.setOrientation(LinearLayout.VERTICAL);
		v.setBackgroundColor(App.Colors.get(5));
		// Logs the key hash each time the view is built; see printHashKey.
		printHashKey();

		// getSearch returns "" by default, so the list is built unless a search is active; in that
		// case the returned layout stays empty.
		if (!((PhasesActivity) getActivity()).getSearch().equals("")) {
			((PhasesActivity) getActivity()).setFrag(new PhasesSearchFragment());
		} else {
			CoreProxy coreProxy = CoreProxy.getCoreProxy();
			PhaseDataVector phaseVec = coreProxy.getPhaseDatas();
			for (int i = 0; i < phaseVec.size(); i++) {
				final PhaseData item = phaseVec.get(i);
				View sv = View.inflate(getActivity(), R.layout.phases_overview_item, null);
				TextView name = (TextView) sv.findViewById(R.id.name);
				TextView percent = (TextView) sv.findViewById(R.id.percent);
				ImageView percentimg = (ImageView) sv.findViewById(R.id.percentindicator);
				ImageView icon = (ImageView) sv.findViewById(R.id.icon);
				name.setText(item.getTitle().toUpperCase(Locale.getDefault()));
				percent.setText(Math.round(item.getProgress()) + "%");
				// Progress is a percentage while the bar takes a fraction; for example, 40 becomes
				// 0.4, so 40 percent of the width is drawn in the first color.
				Background bg = new Background(App.Colors.get(7), App.Colors.get(5), item.getProgress() / 100);
				percentimg.setImageDrawable(bg);
				// Only exactly 100 counts as done, and both the done icon and the share check
				// depend on it.
				if (item.getProgress() == 100) {
					icon.setImageResource(R.drawable.ready);
					sharePhaseStatusInFB(item.getTitle(), true);
				} else {
					sharePhaseStatusInFB(item.getTitle(), false);
				}
				sv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						((PhasesActivity) PhasesOverviewFragment.this.getActivity()).setFrag(PhasesSubFragment
								.create(item));
					}
				});
				// Weight 1 gives each phase row an equal share of the height.
				v.addView(sv, new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT, 1f));
			}
		}
		((BaseActivity) getActivity()).showRightButton(R.drawable.btn_search, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((PhasesActivity) PhasesOverviewFragment.this.getActivity()).setFrag(new PhasesSearchFragment());
			}
		});
		return v;
	}

	/**
	 * Draws a two-color bar, c1 from the left edge up to status times the width and c2 for the
	 * rest; status is expected between 0 and 1.
	 */
	class Background extends Drawable {
		private final int c1, c2;
		private final float status;
		private final Paint paint;

		public Background(int c1, int c2, float status) {
			this.c1 = c1;
			this.c2 = c2;
			this.status = status;
			paint = new Paint();
		}

		@Override
		public void draw(Canvas canvas) {
			int w = getBounds().width(), h = getBounds().height();
			paint.setColor(c1);
			// For example, width 200 and status 0.25 fill 0 to 50 with c1 and 50 to 200 with c2.
			canvas.drawRect(0, 0, w * status, h, paint);
			paint.setColor(c2);
			canvas.drawRect(w * status, 0, w, h, paint);
		}

		@Override
		public int getOpacity() {
			// Alpha and color filters are ignored, so the opacity is reported as unknown.
			return PixelFormat.UNKNOWN;
		}

		@Override
		public void setAlpha(int alpha) {
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
		}
	}

	@Override
	public void onPhasesActivityBackPressed() {
		// The overview is the root of the screen, so Back closes the activity.
		getActivity().finish();

	}

	private void sharePhaseStatusInFB(String phaseTitle, boolean hasFinished) {

		// Unfinished phases always pass. A finished phase passes only when the Facebook app is
		// installed and the device is online; otherwise nothing is stored, so the check repeats
		// next time.
		if ((hasFinished && hasFacebook()) || !hasFinished) {
			if (hasFinished && !isOnline())
				return;
			SharedPreferences settings = App.instance.getSharedPreferences(App.PREFS_NAME, Context.MODE_PRIVATE);
			boolean hasPushed = settings.getBoolean(phaseTitle, false);
			// The preference keyed by the phase title records whether the phase was done at the
			// last check, so the dialog appears only on the change from not done to done. A phase
			// that becomes unfinished again resets the flag.
			settings.edit().putBoolean(phaseTitle, hasFinished).commit();

			if (hasFinished && !hasPushed) {
				facebookText = this.getString(R.string.dialog_postTextPart1) + " " + phaseTitle + " "
						+ this.getString(R.string.dialog_postTextPart2);
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle(getString(R.string.dialog_facebookTitle));
				builder.setPositiveButton(R.string.dialog_share, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						Session session = Session.getActiveSession();
						if (session == null) {
							// Opening the session calls call() when its state changes; if a
							// session is already active, nothing happens here.
							Session.openActiveSession(getActivity(), true, PhasesOverviewFragment.this);
						}

					}
				});
				builder.setNegativeButton(R.string.dialog_cancel, null);
				builder.setCancelable(false);

				EditText dialogText = new EditText(getActivity());
				dialogText.setText(facebookText);
				dialogText.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						// Keeps facebookText in step with the user's edits, because call() later
						// posts that field.
						facebookText = s.toString();
					}
				});

				builder.setView(dialogText);
				builder.create().show();
			}

		}
	}

	public boolean isOnline() {
		boolean retVal = false;
		// Online means there is an active network that is connected or connecting.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			retVal = true;
		}
		return retVal;
	}

	public boolean hasFacebook() {
		boolean retVal = false;
		try {
			// The app counts as installed if its package lookup succeeds; a lookup failure means
			// it is not installed.
			App.instance.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
			retVal = true;
		} catch (PackageManager.NameNotFoundException e) {
		}

		return retVal;

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Session session = Session.getActiveSession();
		if (session != null) {
			// Forwards login results to the active session, which needs them to finish opening.
			session.onActivityResult(getActivity(), requestCode, resultCode, data);
		}
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {

		// Callbacks in any other state are ignored. After posting, the fragment removes itself, so
		// later state changes do not post again.
		if (session.isOpened()) {
			session.requestNewPublishPermissions(new Session.NewPermissionsRequest(getActivity(), Arrays
					.asList("publish_actions")));
			// Posted asynchronously; the toast shows the posted text on success or the error
			// message otherwise.
			Request.executeStatusUpdateRequestAsync(session, facebookText, new Request.Callback() {
				@Override
				public void onCompleted(Response response) {

					if (response.getError() == null) {
						Toast.makeText(App.instance, facebookText, Toast.LENGTH_SHORT).show();
					} else
						Toast.makeText(App.instance, response.getError().getErrorMessage(), Toast.LENGTH_LONG).show();
					// Handle errors, if any
				}
			});
			session.removeCallback(this);
		}

	}

	public void printHashKey() {

		// Print out the key hash of the app signatures
		try {
			// Logs a Base64 SHA digest of each signature of the named package; a missing package
			// or digest algorithm is only logged.
			PackageInfo info = getActivity().getPackageManager().getPackageInfo(
					"com.solidapps.rv_startplaner_android", PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.d("TEMPTAGHASH KEY:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.d("TEMPTAGHASH KEY:", e.toString());

		} catch (NoSuchAlgorithmException e) {
			Log.d("TEMPTAGHASH KEY:", e.toString());
		}
	}

}

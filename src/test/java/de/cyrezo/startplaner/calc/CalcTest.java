/*
 * Exercises the calculator screens end to end under Robolectric. open() goes from the tool menu
 * into CalcActivity and past its hint page. page(n) moves the ViewPager and returns that page's
 * fragment view. type() enters values with a focus change around each one, the point at which the
 * tests expect a field to be formatted. The tests read sums, profit and loss rows and results back
 * as shown, in German notation with thousands dots and units. They also read the core values
 * through the Calculator instance that Calculator.getInstance returns.
 */
package de.cyrezo.startplaner.calc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static de.cyrezo.startplaner.core.CalculatorInputKey.*;
import static de.cyrezo.startplaner.core.CalculatorOutputKey.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import de.cyrezo.startplaner.R;
import de.cyrezo.startplaner.Screens;
import de.cyrezo.startplaner.core.Branche;
import de.cyrezo.startplaner.core.Calculator;
import de.cyrezo.startplaner.core.CalculatorOutputKey;
import de.cyrezo.startplaner.phases.PhasesActivity;
import de.cyrezo.startplaner.settings.SettingsActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The calculator as a user works it: tool menu, pages, sums, profit and loss, result, info texts, mail. */
@RunWith(RobolectricTestRunner.class)
public class CalcTest {

	/**
	 * Set by open() and used by the helpers; the pager is looked up again after a configuration
	 * change because the activity's views are rebuilt.
	 */
	private CalcMenuActivity menu;
	private ActivityController<CalcActivity> controller;
	private CalcActivity calc;
	private ViewPager pager;

	/** Opens the calculator from the tool menu and swipes past the hint page. */
	private void open() {
		Screens.setUpHost();
		menu = Robolectric.buildActivity(CalcMenuActivity.class).setup().get();
		menu.findViewById(R.id.button_easyCalc).performClick();
		// The menu click only records an intent; building CalcActivity from it passes on whatever
		// the menu put into that intent.
		controller = Robolectric.buildActivity(CalcActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
		calc = controller.get();
		pager = (ViewPager) calc.findViewById(R.id.pager);
		// Leaving the hint page makes the activity drop it, after which index 0 is the general
		// page, as the first test asserts.
		pager.setCurrentItem(1);
		// Gives the pager's posted work, including the removal of the hint page, time to run.
		Screens.idle(500);
	}

	/** Page n after the hint is gone: 0 general, 1-3 costs, 4 sales, 5 private, 6 profit and loss, 7 result. */
	private View page(int n) {
		// Without smooth scrolling the page is switched at once; the idle then runs what the
		// switch posted.
		pager.setCurrentItem(n, false);
		Screens.idle(500);
		// Takes the view of the fragment the adapter returns for n, which the tests then read from
		// and type into.
		return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(n).getView();
	}

	/** Types into each field (id, text, id, text...) and leaves it. */
	private static void type(View page, Object... idsAndTexts) {
		// Arguments come in pairs of an Integer view id and a String; an odd count or a wrong type
		// fails with an exception.
		for (int i = 0; i < idsAndTexts.length; i += 2) {
			EditText e = (EditText) page.findViewById((Integer) idsAndTexts[i]);
			// Focus, text, then clearing focus, as a user entering and leaving the field would.
			e.requestFocus();
			e.setText((String) idsAndTexts[i + 1]);
			e.clearFocus();
		}
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static void chooseBranch(View general, int item) {
		general.findViewById(R.id.layout_branch).performClick();
		// The branch row opens a list dialog; item 0 gives the sales page its typ2 fields and item
		// 1 its typ1 fields, as changingTheBranchChangesTheSalesPage shows.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/**
	 * Compares the id and text at the same index; extra texts are ignored, while too few texts
	 * raise an exception.
	 */
	private static void checkRows(View page, int[] ids, String... texts) {
		for (int i = 0; i < ids.length; i++)
			assertEquals(texts[i], text(page, ids[i]));
	}

	/**
	 * Euro and percent pairs for rows A, C, D, E, G, I, F and J, then the four private rows with
	 * one column each; row B is left out because it is shown only for branch 1.
	 */
	private static final int[] GUV = { R.id.textView_rentabA_1, R.id.textView_rentabA_2, R.id.textView_rentabC_1,
			R.id.textView_rentabC_2, R.id.textView_rentabD_1, R.id.textView_rentabD_2, R.id.textView_rentabE_1,
			R.id.textView_rentabE_2, R.id.textView_rentabG_1, R.id.textView_rentabG_2, R.id.textView_rentabI_1,
			R.id.textView_rentabI_2, R.id.textView_rentabF_1, R.id.textView_rentabF_2, R.id.textView_rentabJ_1,
			R.id.textView_rentabJ_2, R.id.textView_prvReturnsSumme_1, R.id.textView_prvExpensesSumme_1,
			R.id.textView_prvReturnsExpenses_1, R.id.textView_superimposition_1 };

	@Test
	public void hintPageGoesAfterTheFirstSwipeAndTheDotsAppear() throws Exception {
		open();
		// Eight pages remain once the hint page is gone.
		assertEquals(8, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		assertEquals(View.VISIBLE, calc.findViewById(R.id.calc_brightSliderDots).getVisibility());
		assertEquals(calc.getString(R.string.calc_titleGeneralInfo).toUpperCase(), calc.getTitle().toString());
		page(3);
		android.view.ViewGroup dark = (android.view.ViewGroup) calc.findViewById(R.id.calc_darkSliderDots);
		// In the dark dot row, the dot of the current page is the one hidden.
		for (int i = 0; i < 8; i++)
			assertEquals(i == 3 ? View.INVISIBLE : View.VISIBLE, dark.getChildAt(i).getVisibility());
	}

	@Test
	public void serviceBusinessShowsTheProfitAndLossAndResultMonthlyAndYearly() throws Exception {
		open();
		View p = page(0);
		type(p, R.id.editText_founderName, "Erika Muster");
		chooseBranch(p, 0);
		type(p, R.id.editText_investments, "30000");
		// The plain digits come back with a thousands dot and a euro sign.
		assertEquals("30.000 €", text(p, R.id.editText_investments));
		p = page(1);
		type(p, R.id.editText_roomCostA, "800", R.id.editText_advertCostA, "100", R.id.editText_advertCostB, "50",
				R.id.editText_commCostA, "40", R.id.editText_commCostB, "30", R.id.editText_commCostC, "30",
				R.id.editText_commCostD, "20");
		checkRows(p, new int[] { R.id.textView_advertCostSumme, R.id.textView_commCostSumme }, "150 €", "120 €");
		p = page(2);
		type(p, R.id.editText_insurancesA, "50", R.id.editText_insurancesB, "20", R.id.editText_insurancesC, "30",
				R.id.editText_consultingA, "150", R.id.editText_consultingB, "100", R.id.editText_singleConsA, "1200",
				R.id.editText_singleConsB, "600");
		checkRows(p, new int[] { R.id.textView_insurancesSumme, R.id.textView_consultingSumme,
				R.id.textView_singleConsSumme }, "100 €", "250 €", "1.800 €");
		p = page(3);
		type(p, R.id.editText_personalCostA, "2500", R.id.editText_personalCostB, "3000",
				R.id.editText_otherCostB, "300", R.id.editText_otherCostC, "100", R.id.editText_otherCostD, "50",
				R.id.editText_otherCostF, "80", R.id.editText_otherCostG, "70");
		checkRows(p, new int[] { R.id.textView_personalCostSumme, R.id.textView_otherSumme }, "5.500 €", "600 €");
		p = page(4);
		type(p, R.id.editText_salesA_typ2, "60", R.id.editText_salesB_typ2, "2", R.id.editText_salesC_typ2, "25",
				R.id.editText_salesD_typ2, "8");
		p = page(5);
		// Row E already shows 2.500 € before any input; with 250 and 300 typed, the sum below is
		// 250 + 300 + 2.500 = 3.050.
		assertEquals("2.500 €", text(p, R.id.textView_privateReturnsE));
		type(p, R.id.editText_privateReturnsA, "250", R.id.editText_privateReturnsD, "300",
				R.id.editText_privateExpensesA, "900", R.id.editText_privateExpensesB, "200",
				R.id.editText_privateExpensesC, "300", R.id.editText_privateExpensesD, "150",
				R.id.editText_privateExpensesE, "400", R.id.editText_privateExpensesF, "100");
		// Expenses: 900 + 200 + 300 + 150 + 400 + 100 = 2.050.
		checkRows(p, new int[] { R.id.textView_privateReturnsSumme, R.id.textView_privateExpensesSumme },
				"3.050 €", "2.050 €");

		// Umsatz = 2 x 8 h x 20 x 75 % x 60 = 14.400; Sonstige = 800+150+120+100+250+600+1.800/12 = 2.170.
		p = page(6);
		assertEquals(View.GONE, p.findViewById(R.id.linearLayout_rentabB).getVisibility());
		// Worked: 5.500 / 14.400 = 38,2 %, shown as 38 %; 14.400 - 5.500 = 8.900; 8.900 - 2.170 =
		// 6.730; less the 500 of row F gives 6.230; the private 3.050 - 2.050 = 1.000 added gives
		// 7.230.
		checkRows(p, GUV, "14.400 €", "100 %", "14.400 €", "100 %", "5.500 €", "38 %", "8.900 €", "62 %", "2.170 €",
				"15 %", "6.730 €", "47 %", "500 €", "3 %", "6.230 €", "43 %", "3.050 €", "2.050 €", "1.000 €", "7.230 €");
		Screens.shot(calc, "calc-service-guv-month");
		p.findViewById(R.id.button_guv_yearly).performClick();
		// The yearly view is the monthly one times twelve, e.g. 14.400 x 12 = 172.800 and 7.230 x
		// 12 = 86.760; the percentages stay the same.
		checkRows(p, GUV, "172.800 €", "100 %", "172.800 €", "100 %", "66.000 €", "38 %", "106.800 €", "62 %",
				"26.040 €", "15 %", "80.760 €", "47 %", "6.000 €", "3 %", "74.760 €", "43 %", "36.600 €", "24.600 €",
				"12.000 €", "86.760 €");
		p.findViewById(R.id.button_guv_monthly).performClick();
		// Switching back restores the monthly figures.
		assertEquals("7.230 €", text(p, R.id.textView_superimposition_1));

		p = page(7);
		// The hours match 7.230 / 60 = 120,5, cut to 120.
		checkRows(p, new int[] { R.id.textView_monthlySales, R.id.textView_monthlyHoursLabel,
				R.id.textView_monthlyHours, R.id.textView_resultText }, "7.230 €", calc.getString(R.string.calc_resultC1),
				"120 Std.", calc.getString(R.string.calc_resultA));
		// Colour c007 marks this positive result; the shortfall case in the trading test expects
		// c008.
		assertEquals(calc.getResources().getColor(R.color.c007),
				((TextView) p.findViewById(R.id.textView_resultText)).getCurrentTextColor());
		Screens.shot(calc, "calc-service-result");
	}

	/** The pager shows the profit and loss page again after a rotation and after a jump to it. */
	@Test
	public void profitAndLossPageIsCurrentAfterARotationAndAJumpToIt() throws Exception {
		open();
		chooseBranch(page(0), 0);
		for (int n = 1; n < 5; n++)
			page(n);
		type(page(5), R.id.editText_privateExpensesA, "900");
		page(6);
		// Switching to landscape and calling configurationChange recreates the activity, so the
		// pager and its fragments are new.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		Screens.idle(500);
		// The old pager reference belongs to the destroyed activity.
		pager = (ViewPager) calc.findViewById(R.id.pager);
		assertEquals(6, pager.getCurrentItem());
		int[] rows = { R.id.textView_prvExpensesSumme_1, R.id.textView_superimposition_1 };
		// With no sales, the result is minus the private expenses.
		checkRows(page(6), rows, "900 €", "-900 €");
		assertEquals("-900 €", text(page(7), R.id.textView_monthlySales));
		assertEquals("900 €", text(page(5), R.id.textView_privateExpensesSumme));
		type(page(5), R.id.editText_privateExpensesB, "100");
		// Leaving page 5 for page 4 is enough for the later pages to show the new sum of 900 +
		// 100.
		page(4);
		checkRows(page(6), rows, "1.000 €", "-1.000 €");
	}

	/** At a phone's width each page title stays clear of the back arrow and inside the title bar. */
	@Test
	public void pageTitlesFitBetweenTheTitleBarButtons() throws Exception {
		open();
		TextView title = (TextView) calc.findViewById(R.id.abtitle);
		View left = calc.findViewById(R.id.left), bar = (View) left.getParent();
		for (int n = 0; n < 8; n++) {
			page(n);
			int[] at = new int[2];
			title.getLocationInWindow(at);
			int[] barAt = new int[2];
			bar.getLocationInWindow(barAt);
			String shown = title.getText().toString();
			// In window coordinates, the title starts right of the back arrow and ends at least
			// the arrow's width before the bar's right end.
			assertTrue(shown, at[0] >= barAt[0] + left.getRight() && at[0] + title.getWidth() <= barAt[0] + bar.getWidth() - left.getWidth());
			assertTrue(shown, at[1] + title.getHeight() <= barAt[1] + bar.getHeight());
			for (int i = 0; i < title.getLineCount(); i++)
				assertTrue(shown, title.getLayout().getLineWidth(i) <= title.getWidth());
			if (n == 5)
				Screens.shot(calc, "calc-title-private");
		}
	}

	@Test
	public void tradingBusinessShowsMaterialMarginAndAShortfallAlsoInThePdf() throws Exception {
		open();
		chooseBranch(page(0), 1);
		type(page(1), R.id.editText_roomCostA, "9010");
		View p = page(4);
		type(p, R.id.editText_salesA_typ1, "400");
		String[] prices = { "1250", "3000" };
		int[] ids = { R.id.editText_salesB_typ1, R.id.editText_salesC_typ1 };
		for (int i = 0; i < 2; i++) {
			// Typed one character at a time with append, so the field handles each digit; the four
			// digits of 1250 end up as 12,50 €.
			EditText e = (EditText) p.findViewById(ids[i]);
			e.requestFocus();
			for (char c : prices[i].toCharArray())
				e.append(String.valueOf(c));
			e.clearFocus();
		}
		// Margin: (30 - 12,50) / 30 = 58,3 %, shown as 58 %.
		checkRows(p, new int[] { ids[0], ids[1], R.id.textView_salesD_typ1 }, "12,50 €", "30,00 €", "58 %");
		Screens.shot(calc, "calc-trading-sales");

		p = page(6);
		assertEquals(View.VISIBLE, p.findViewById(R.id.linearLayout_rentabB).getVisibility());
		// Worked: 400 pieces x 30 = 12.000 sales; x 12,50 = 5.000 material, 41,7 % shown as 42 %;
		// 7.000 margin; less the 9.010 room cost gives -2.010.
		checkRows(p, new int[] { R.id.textView_rentabA_1, R.id.textView_rentabB_1, R.id.textView_rentabB_2,
				R.id.textView_rentabC_1, R.id.textView_rentabJ_1 }, "12.000 €", "5.000 €", "42 %", "7.000 €", "-2.010 €");
		// Shortfall 2.010 over a margin of 17,50/30 = 3.445,7 more sales, 114,9 pieces, shown cut to whole ones.
		p = page(7);
		// Both values are negative for a shortfall and cut toward zero: -3.445,7 becomes -3.445
		// and -114,9 becomes -114.
		checkRows(p, new int[] { R.id.textView_monthlySales, R.id.textView_monthlyHoursLabel,
				R.id.textView_monthlyHours, R.id.textView_resultText, R.id.textView_resultHint }, "-3.445 €",
				calc.getString(R.string.calc_resultC2), "-114", calc.getString(R.string.calc_resultABad),
				calc.getString(R.string.calc_resultDBad));
		assertEquals(calc.getResources().getColor(R.color.c008),
				((TextView) p.findViewById(R.id.textView_resultText)).getCurrentTextColor());
		Screens.shot(calc, "calc-trading-result");

		// the PDF from the settings tab shows the same whole number of pieces
		Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		ArrayList<View> button = new ArrayList<View>();
		settings.getWindow().getDecorView().findViewsWithText(button, settings.getString(R.string.pdf_export),
				View.FIND_VIEWS_WITH_TEXT);
		// The first view whose text matches the export label is clicked; the PDF holds the
		// calculator values entered above, as the -114 in its text shows.
		button.get(0).performClick();
		// The PDF is read back from the public Downloads directory and its text extracted with
		// PDFBox.
		PDDocument doc = Loader.loadPDF(new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DOWNLOADS), "STARTplaner.pdf"));
		String pdf = new PDFTextStripper().getText(doc);
		doc.close();
		assertTrue(pdf, pdf.contains("Absatzmenge pro Monat -114\n"));
	}

	@Test
	public void changingTheBranchChangesTheSalesPage() throws Exception {
		open();
		chooseBranch(page(0), 0);
		// With branch 0 the sales page has the typ2 fields.
		assertNotNull(page(4).findViewById(R.id.editText_salesA_typ2));
		View general = page(0);
		chooseBranch(general, 1);
		assertEquals(calc.getString(R.string.calc_infoBranchB), text(general, R.id.textView_branch));
		View sales = page(4);
		assertNotNull(sales.findViewById(R.id.editText_salesA_typ1));
		// After switching to branch 1 the rebuilt sales page has typ1 fields and no typ2 ones.
		assertEquals(null, sales.findViewById(R.id.editText_salesA_typ2));
	}

	@Test
	public void valuesAreBackAfterARestart() throws Exception {
		open();
		View p = page(0);
		type(p, R.id.editText_founderName, "Erika Muster", R.id.editText_companyName, "Muster Beratung");
		chooseBranch(p, 0);
		// Typed with a thousands dot, the value still reads back as 1.200 €.
		type(p, R.id.editText_investments, "1.200");
		p = page(4);
		type(p, R.id.editText_salesC_typ2, "25", R.id.editText_salesD_typ2, "8");
		// Finishing and opening a new CalcActivity shows the values are not held by the old views.
		calc.finish();

		open();
		p = page(0);
		checkRows(p, new int[] { R.id.editText_founderName, R.id.editText_companyName, R.id.textView_branch,
				R.id.editText_investments }, "Erika Muster", "Muster Beratung", calc.getString(R.string.calc_infoBranchA),
				"1.200 €");
		p = page(4);
		checkRows(p, new int[] { R.id.editText_salesC_typ2, R.id.editText_salesD_typ2 }, "25 %", "8 Std.");
		// Entering and leaving a field that shows its unit keeps the value.
		type(p, R.id.editText_salesC_typ2, text(p, R.id.editText_salesC_typ2), R.id.editText_salesD_typ2, text(p,
				R.id.editText_salesD_typ2));
		Calculator c = Calculator.getInstance();
		// The retyped texts still carry their units, yet the core values stay 25 and 8.
		assertEquals(25f, c.getInput4Key(CalculatorInputKeyNichtAbrechenbareStunden), 0f);
		assertEquals(8f, c.getInput4Key(CalculatorInputKeyArbeitszeitProTagMitarbeiter), 0f);
	}

	@Test
	public void infoButtonsShowTheirTexts() throws Exception {
		open();
		// Each pair is a page index and an info button; the strings below are the start of each
		// popup's text, in the same order.
		int[][] buttons = { { 0, R.id.imageButton_investments }, { 3, R.id.imageButton_privateExpensesB },
				{ 3, R.id.imageButton_otherCostF }, { 4, R.id.imageButton_rentabC },
				{ 5, R.id.imageButton_privateExpensesC }, { 6, R.id.imageButton_rentabE }, { 6, R.id.imageButton_rentabJ } };
		String[] starts = { "Investitionen sind", "Tragen Sie hier die monatlichen Kosten für Ihre Vollzeit",
				"Zur Büroausstattung", "Die Marge ist", "Gemeint sind Ihre privaten Versicherungen",
				"Der Deckungsbeitrag II", "EBIT bedeutet" };
		for (int i = 0; i < buttons.length; i++) {
			page(buttons[i][0]).findViewById(buttons[i][1]).performClick();
			Dialog popup = ShadowDialog.getLatestDialog();
			String text = ((TextView) popup.findViewById(R.id.calc_popup_text)).getText().toString();
			assertTrue(text, text.startsWith(starts[i]));
			if (i == 0)
				Screens.shot(calc, "calc-info");
			popup.findViewById(R.id.calc_popup_close).performClick();
			// The popup's close button dismisses it.
			assertFalse(popup.isShowing());
		}
	}

	@Test
	public void theMenuMailsTheWorkbook() throws Exception {
		Screens.setUpHost();
		// Here the calculator menu is reached from the phase screen's calc tab instead of being
		// built directly.
		PhasesActivity phases = Robolectric.buildActivity(PhasesActivity.class).setup().get();
		phases.findViewById(R.id.calc).performClick();
		Intent next = shadowOf(phases).getNextStartedActivity();
		menu = Robolectric.buildActivity(CalcMenuActivity.class, next).setup().get();
		menu.findViewById(R.id.button_excel_email).performClick();
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		// The mail goes through a chooser whose EXTRA_INTENT holds the send intent.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(menu.getString(R.string.calc_email_text), send.getStringExtra(Intent.EXTRA_TEXT));
		// The attachment is a file Uri, compared by its path.
		File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
				"BP-Excel_21-10-2013_Mh.xlsx"), file);
		InputStream asset = RuntimeEnvironment.getApplication().getAssets().open("BP-Excel_21-10-2013_Mh.xlsx");
		// The buffer is sized to the copied file; a single read from the asset must fill it, and
		// the bytes must match the file's.
		byte[] bytes = new byte[(int) file.length()];
		assertEquals(bytes.length, asset.read(bytes));
		assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
	}

	/** DESIGN section 4 where the pages don't reach: keys without a row, a zero price, a loss per piece. */
	@Test
	public void coreFormulasForRowsWithoutFieldsAndZeroOrNegativeMargins() {
		Screens.setUpHost();
		Calculator c = Calculator.getInstance();
		c.setInput4Key(CalculatorInputKeyWerbekostPostwurf, 40);
		c.setInput4Key(CalculatorInputKeySonstigeBewirtung, 60);
		c.setInput4Key(CalculatorInputKeyEinmaligeNotar, 120);
		c.setInput4Key(CalculatorInputKeyEinnahmenRente, 100);
		c.setInput4Key(CalculatorInputKeyAusgabenMiete, 700);
		c.setInput4Key(CalculatorInputKeyAbsatzmenge, 10);
		c.setInput4Key(CalculatorInputKeyEinkaufspreis, 5);
		// Before any branch is set, the core reports BrancheNotDefined.
		assertEquals(Branche.BrancheNotDefined, c.getBranch());
		// Worked: 40 advertising from the mail drop alone; 60 other costs; no sale price, so the
		// margin is 0; 10 x 5 = 50 material; 0 % with no sales; 40 + 60 + 120 / 12 = 110 other
		// costs a month; no sales and no pieces; 100 x 12 = 1.200 pension and 700 x 12 = 8.400
		// rent a year.
		float[] expected = { 40, 60, 0, 50, 0, 110, 0, 0, 1200, 8400 };
		CalculatorOutputKey[] keys = { CalculatorOutputKeyWerbekosten, CalculatorOutputKeySonstigeSumme,
				CalculatorOutputKeyProduktionMarge, CalculatorOutputKeyMaterialMonatEuro,
				CalculatorOutputKeyMaterialMonatPercent, CalculatorOutputKeySonstigeMonatEuro,
				CalculatorOutputKeyUmsatzerloeseMonatEuro, CalculatorOutputKeyMonatlichAbsatzmenge,
				CalculatorOutputKeyRenteJahr, CalculatorOutputKeyAusgabenMieteJahr };
		for (int i = 0; i < keys.length; i++)
			assertEquals(keys[i].toString(), expected[i], c.getOutput4Key(keys[i]), 0.001f);
		// Selling below the purchase price: no margin to divide by, so the shortfall itself is the sales figure.
		c.setInput4Key(CalculatorInputKeyVerkaufspreis, 4);
		c.setBranch(Branche.BrancheHandelProduktion);
		float deckung = c.getOutput4Key(CalculatorOutputKeyUeberUnterdeckungMonat);
		// Sales of 10 x 4 = 40, minus material 50, other costs 110 and rent 700, plus the pension
		// of 100, gives -720.
		assertEquals(40 - 50 - 110 + 100 - 700, deckung, 0.001f);
		// (4 - 5) / 4 = -25 %.
		assertEquals(-25, c.getOutput4Key(CalculatorOutputKeyProduktionMarge), 0.001f);
		assertEquals(deckung, c.getOutput4Key(CalculatorOutputKeyMonatlichUmsatz), 0.001f);
		// The piece count is that figure over the sale price: -720 / 4 = -180.
		assertEquals(deckung / 4, c.getOutput4Key(CalculatorOutputKeyMonatlichAbsatzmenge), 0.001f);
	}
}

/*
 * Shows a date picker that opens at today's date. When a date is chosen, it writes the date as
 * dd-MM-yyyy into one field and, if a reference date was given, writes the whole days since that
 * date into a second field. The constructor fixes the outputs: mode 0 turns on the formatted date,
 * a non-null reference date turns on the day count, and a non-zero divisor divides that count.
 */
package utils;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("ValidFragment") public class DatePickerFragment_Utils extends DialogFragment implements DatePickerDialog.OnDateSetListener {
	/**
	 * mode selects the formatted-date output; divisor, when non-zero, turns the day count into
	 * larger units by integer division.
	 */
	private int mode,divisor;
	private EditText edittext,ageDate;
	private Date date1;

	public DatePickerFragment_Utils(int i, EditText edittext, Date dt1,EditText age,int k) {
		this.mode = i;
		this.divisor = k;
		this.edittext = edittext;
		this.date1 = dt1;
		this.ageDate = age;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Calendar c = Calendar.getInstance();

		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);

		return new DatePickerDialog(getActivity(), this, year, month, day);

	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		Calendar c = Calendar.getInstance();
		c.set(year, monthOfYear, dayOfMonth);
		String month = "";
		String day = "";

		// monthOfYear is zero-based, so 2 becomes "03"; a single-digit day gets a leading zero, so
		// 5 becomes "05".
		if ((monthOfYear + 1) < 10) {
			month = "0" + String.valueOf((monthOfYear + 1));
		} else {
			month = String.valueOf((monthOfYear + 1));
		}
		if ((dayOfMonth) < 10) {
			day = "0" + String.valueOf((dayOfMonth));
		} else {
			day = String.valueOf((dayOfMonth));
		}

		if (mode == 0) {
			edittext.setText(day + "-" + month + "-" + year);
		}

		if (mode == 1) {
		}

		if (date1 != null) {
			try {
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				// The chosen date is parsed at local midnight. The millisecond difference divided
				// by one day and truncated toward zero gives whole days, which are negative when
				// the chosen date is before date1.
				Date date2 = formatter.parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
				long diff = date2.getTime() - date1.getTime();

				long diffSeconds = diff / 1000 % 60;
				long diffMinutes = diff / (60 * 1000) % 60;
				long diffHours = diff / (60 * 60 * 1000) % 24;
				long diffDays = diff / (24 * 60 * 60 * 1000);
				if (divisor == 0) {
					ageDate.setText(" " + (int) diffDays);
				} else {
					// The cast applies before the division, so this is integer division: 45 days
					// with divisor 7 shows " 6".
					ageDate.setText(" " + (int) diffDays / divisor);
				}

				Log.e(" days, ", diffDays + " " + diffHours);

			} catch (ParseException e) {
				e.printStackTrace();
			}

		}

	}
}

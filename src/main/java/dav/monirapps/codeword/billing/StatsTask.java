/*
 * Captures one grid's statistics when constructed. It then passes them to StatsLogger.logGridStats
 * on an AsyncTask worker thread, which keeps the blocking network call off the UI thread.
 */
package dav.monirapps.codeword.billing;

import android.os.AsyncTask;

public class StatsTask extends AsyncTask<Void, Void, Void> {

	private int level;
	private String grid;
	private String version;
	private int hintsUsed;
	private long time;

	public StatsTask(int level, String grid, String version, int hintsUsed, long time){
		super();

		this.level = level;
		this.grid = grid;
		this.version = version;
		this.hintsUsed = hintsUsed;
		this.time = time;
	}

	@Override
	protected Void doInBackground(Void... params) {
		StatsLogger.logGridStats(level, grid, version, hintsUsed, time);
		return null;
	}
}

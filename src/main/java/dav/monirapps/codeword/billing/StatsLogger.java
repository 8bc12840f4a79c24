/*
 * Sends one grid's play statistics (level, grid, version, hints used and time) to a stats server
 * as a form-encoded HTTP POST.
 */
package dav.monirapps.codeword.billing;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

import okio.Buffer;

public class StatsLogger {

	public static void logGridStats(int level, String grid, String version, int hintUsed, long time){
		OkHttpClient httpclient = new OkHttpClient();

		RequestBody body = new FormEncodingBuilder()
				.add("niveau", Integer.toString(level))
				.add("grille", grid)
				.add("version", version)
				.add("indice_used", Integer.toString(hintUsed))
				.add("time", Long.toString(time))
				.build();
		Buffer buffer = new Buffer();

		try {
			body.writeTo(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		}

		HttpUrl url = new HttpUrl.Builder().scheme("http").host("stats-server.example").addPathSegment("api").addPathSegment("log_stat_grille.php").build();
		Request request = new Request.Builder().url(url).post(body).build();
		try{
			// execute() is synchronous and blocks until the server answers or the call fails, so
			// it must stay off the main thread; StatsTask calls it from a worker thread.
			httpclient.newCall(request).execute();
		} catch (Exception e){
			// failures are ignored
		}
	}

}

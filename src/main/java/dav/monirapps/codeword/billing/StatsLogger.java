package dav.monirapps.codeword.billing;

import b.f;

import com.c.a.aa;
import com.c.a.ac;
import com.c.a.ag;
import com.c.a.aj;
import com.c.a.al;
import com.c.a.am;
import com.c.a.v;

import java.io.IOException;

public class StatsLogger {

	public static void logGridStats(int level, String grid, String version, int hintUsed, long time){
		ag httpclient = new ag();

		am body = new v()
				.a("niveau", Integer.toString(level))
				.a("grille", grid)
				.a("version", version)
				.a("indice_used", Integer.toString(hintUsed))
				.a("time", Long.toString(time))
				.a();
		f buffer = new f();

		try {
			body.a(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		}

		aa url = new ac().a("http").b("stats-server.example").c("api").c("log_stat_grille.php").b();
		aj request = new al().a(url).a(body).a();
		try{
			httpclient.a(request).a();
		} catch (Exception e){
			// failures are ignored
		}
	}

}

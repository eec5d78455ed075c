import java.io.File;

//BACK TO THE SUITE'S LOADER: STARTS EnLoader IN A NEW JAVA PROCESS WITH THE STATE OF THE GAME, THEN ENDS THE GAME
public class AppLauncher {

	public static void returnToEnLoaderAndExit(Class<?> app, int level, int case1, int page, int choice, int fromwhereLoader, int userId) {
		String javaSt = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		try {
			new ProcessBuilder(javaSt, "-cp", System.getProperty("java.class.path"),
				"-Dlvl=" + level, "-Dcase=" + case1, "-Dpage=" + page, "-Dchoice=" + choice,
				"-DfromwhereLoader=" + fromwhereLoader, "-Dusr=" + userId, "-Dapp=" + app.getSimpleName(),
				"EnLoader").inheritIO().start();
		}
		catch (Exception e) {
			System.err.println("can't start EnLoader: " + e);
		}
		System.exit(0);
	}
}

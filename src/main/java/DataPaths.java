import java.io.File;

//THE GAME'S DATA FILES, RELATIVE TO THE WORKING FOLDER WHERE Files/ IS
public class DataPaths {

	public static File getDataFile(String path) {
		File file = new File(path);
		file.getAbsoluteFile().getParentFile().mkdirs();
		return file;
	}
}

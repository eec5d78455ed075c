import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

//PLAYS A WAV FILE AND RETURNS AT ONCE (THE CALLER WAITS FOR THE SOUND'S LENGTH ITSELF)
//WHERE IT CAN'T BE PLAYED (NO AUDIO DEVICE, NO SUCH FILE) IT SAYS SO ON ONE LINE AND GOES ON
public class Sound {

	public static void play(String path) {
		try {
			AudioInputStream stream = AudioSystem.getAudioInputStream(new File(path));
			try {
				final Clip clip = AudioSystem.getClip();
				clip.addLineListener(new LineListener() {
					public void update(LineEvent event) {
						if (event.getType() == LineEvent.Type.STOP) {clip.close();}
					}
				});
				clip.open(stream);
				clip.start();
			}
			finally {
				stream.close();
			}
		}
		catch (Exception e) {
			System.err.println("can't play " + path + ": " + e);
		}
	}
}

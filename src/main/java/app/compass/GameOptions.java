/*
 * Stores the control, difficulty and calibration settings in a versioned binary layout. save
 * always writes version 3 followed by all four fields. load reads the version and then only the
 * fields that version contains, so older data leaves the newer fields at their current values.
 */
package app.compass;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Provide game options.
 *
 *
 */
public class GameOptions
{

	

	public int difficulty = 0;

	public static final int CONTROL_GYROSCOPE = 0;

	public float calibrationX = 0.0f;
	public float calibrationY = 0.0f;

	public int controlMode = CONTROL_GYROSCOPE;


	/**
	 * Construct instance.
	 */
	public GameOptions()
	{
		controlMode = CONTROL_GYROSCOPE;
		difficulty = 0;
		calibrationX = 0;
		calibrationY = 0;
	}

	
	private static final int VERSION = 3;

	public void load(DataInputStream in)
	{
		try
		{
			int version = in.readInt();
			controlMode = in.readInt();
			if (version >= 2)
			{
				difficulty = in.readInt();
			}
			if (version >= 3)
			{
				calibrationX = in.readFloat();
				calibrationY = in.readFloat();
			}
		}
		catch (IOException e)
		{
			// A short stream is only logged, so fields read before the failure keep their newly
			// read values.
			Log.d("abcd", "GameOption load exception : " + e.getMessage());
		}
	}

	public void save(DataOutputStream out)
	{
		try
		{
			out.writeInt(VERSION);
			out.writeInt(controlMode);
			out.writeInt(difficulty);
			out.writeFloat(calibrationX);
			out.writeFloat(calibrationY);
		}
		catch (IOException e)
		{
			Log.d("abcd", "GameOption save exception : " + e.getMessage());
		}
	}

}

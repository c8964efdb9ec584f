package com.fensario.redballroll.desktop;

import com.fensario.redballroll.RedBallRoll;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle(RedBallRoll.LOG);
		// The 800 x 480 base area that every screen is laid out for.
		config.setWindowedMode(800, 480);
		new Lwjgl3Application(new RedBallRoll(), config);
	}
}

package com.valvorix.betting

import java.io.File
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The app's start (README): from the launcher activity, as a tap on its icon, through the splash to
 * the screen it chooses. Prints what that screen shows and draws it to target/start.png.
 */
@RunWith(AppTestRunner::class)
class StartTest {

  @Test
  fun startsFromTheLauncherAndLeavesTheSplash() {
    val screen = Screens.launch()
    println("Screen: ${screen.javaClass.name}")
    Screens.visibleTexts(screen).forEach { println("  $it") }
    Screens.screenshot(screen, File("target/start.png"))

    assertNotEquals("splash", screen.javaClass.`package`!!.name.substringAfterLast('.'))
  }
}

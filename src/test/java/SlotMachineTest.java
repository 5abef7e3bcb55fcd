/*
 * JUnit tests that drive a SlotMachine Swing window through its private fields, using reflection.
 * They fill in text fields and click buttons, then read labels and button states to check the
 * welcome screen, betting, payouts and exit. Small helpers wrap the reflection, assertRound plays
 * one full round, and exitStatus captures the code passed to System.exit.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.security.Permission;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class SlotMachineTest {
	private static final String[] REELS = {"slot1", "slot2", "slot3"};

	/**
	 * Looks up a private field by name. A missing field becomes an AssertionError, so the test
	 * fails instead of erroring.
	 */
	private static Object get(SlotMachine window, String name) {
		try {
			Field field = SlotMachine.class.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(window);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static String text(SlotMachine window, String name) {
		Object component = get(window, name);
		// Only JLabel and JTextField are handled; any other component type throws a
		// ClassCastException.
		return component instanceof JLabel ? ((JLabel) component).getText() : ((JTextField) component).getText();
	}

	private static void bet(SlotMachine window, String amount) {
		((JTextField) get(window, "betMoney")).setText(amount);
		((JButton) get(window, "bet")).doClick();
	}

	/**
	 * The bet and stopWheel buttons must always be in opposite states: bet enabled means stop
	 * disabled.
	 */
	private static void assertButtons(SlotMachine window, boolean betEnabled) {
		assertEquals(betEnabled, ((JButton) get(window, "bet")).isEnabled());
		assertEquals(!betEnabled, ((JButton) get(window, "stopWheel")).isEnabled());
	}

	@Test
	public void startShowsTheWelcomeWindow() {
		SlotMachine window = new SlotMachine();
		assertEquals("Welcome to CP Slot Machine!!", text(window, "display"));
		for (String reel : REELS) {
			assertEquals("7", text(window, reel));
		}
		assertEquals("0", text(window, "betMoney"));
		assertButtons(window, true);
		assertEquals("Current Money = 1000 $", text(window, "currentMoney"));
		window.dispose();
	}

	@Test
	public void goodBetTakesMoneyAndSpinsTheReels() throws Exception {
		SlotMachine window = new SlotMachine();
		// Setting the reels to "-" first means a later single-digit match proves the spin rewrote
		// them.
		for (String reel : REELS) {
			((JTextField) get(window, reel)).setText("-");
		}
		bet(window, "100");
		assertEquals("Current Money = 900 $", text(window, "currentMoney"));
		assertButtons(window, false);
		Thread.sleep(500);
		for (String reel : REELS) {
			assertTrue(text(window, reel).matches("[0-9]"));
		}
		window.dispose();
	}

	@Test
	public void badBetOnlyTellsThePlayer() throws Exception {
		SlotMachine window = new SlotMachine();
		// A non-number and a bet above the 1000 balance must produce the same message and leave
		// the money unchanged.
		for (String amount : new String[] {"x", "1001"}) {
			bet(window, amount);
			assertEquals("Bet 1 to 1000 $", text(window, "display"));
			assertEquals("Current Money = 1000 $", text(window, "currentMoney"));
			assertButtons(window, true);
		}
		Thread.sleep(300);
		assertEquals("7", text(window, "slot1"));
		window.dispose();
	}

	private static void assertRound(String digits, int money, String message) throws Exception {
		SlotMachine window = new SlotMachine();
		for (int i = 0; i < REELS.length; i++) {
			String reel = REELS[i];
			String digit = digits.substring(i, i + 1);
			boolean first = i == 0;
			// Setting the digit and clicking stop in one event-thread task keeps the wheel from
			// changing the digit in between. The sleep below lets the stop settle.
			SwingUtilities.invokeAndWait(() -> {
				if (first) {
					bet(window, "100");
				}
				((JTextField) get(window, reel)).setText(digit);
				((JButton) get(window, "stopWheel")).doClick();
			});
			Thread.sleep(300);
			assertEquals(digit, text(window, reel));
		}
		assertEquals("Current Money = " + money + " $", text(window, "currentMoney"));
		assertEquals(message, text(window, "display"));
		assertButtons(window, true);
		window.dispose();
	}

	@Test
	public void threeEqualPayTenTimesTheBet() throws Exception {
		// 1000 - 100 bet = 900, plus a payout of 10 × 100 = 1900.
		assertRound("777", 1900, "You won 1000 $!");
	}

	@Test
	public void twoEqualPayTwiceTheBet() throws Exception {
		// 900 + 2 × 100 = 1100.
		assertRound("353", 1100, "You won 200 $!");
	}

	@Test
	public void noneEqualPaysNothing() throws Exception {
		// Only the 100 bet is lost: 1000 - 100 = 900.
		assertRound("123", 900, "No luck, -100 $");
	}

	private static int exitStatus(Runnable action) {
		int[] status = {-1};
		// Every permission is allowed except exit, which records its code and throws so the test
		// JVM keeps running.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}
		});
		try {
			action.run();
		} catch (SecurityException e) {
			// the exit was asked for and stopped here
		} finally {
			// Removing the manager in finally keeps it from leaking into other tests.
			System.setSecurityManager(null);
		}
		return status[0];
	}

	@Test
	public void quitAndClosingTheWindowEndTheProgram() {
		SlotMachine window = new SlotMachine();
		bet(window, "100");
		assertEquals(0, exitStatus(() -> ((JButton) get(window, "quit")).doClick()));
		// Closing the window must also exit with status 0, just as quit does.
		assertEquals(0, exitStatus(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING))));
		window.dispose();
	}
}

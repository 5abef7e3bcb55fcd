import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

public class SlotMachineTest {
	private static Object get(SlotMachine window, String name) throws Exception {
		Field field = SlotMachine.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(window);
	}

	private static String text(SlotMachine window, String name) throws Exception {
		Object component = get(window, name);
		return component instanceof JLabel ? ((JLabel) component).getText() : ((JTextField) component).getText();
	}

	@Test
	public void startShowsTheWelcomeWindow() throws Exception {
		SlotMachine window = new SlotMachine();
		assertEquals("Welcome to CP Slot Machine!!", text(window, "display"));
		assertEquals("7", text(window, "slot1"));
		assertEquals("7", text(window, "slot2"));
		assertEquals("7", text(window, "slot3"));
		assertEquals("0", text(window, "betMoney"));
		assertTrue(((JButton) get(window, "bet")).isEnabled());
		assertFalse(((JButton) get(window, "stopWheel")).isEnabled());
		assertEquals("Current Money = 1000 $", text(window, "currentMoney"));
		window.dispose();
	}
}

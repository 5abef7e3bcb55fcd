/*
 * A three-wheel slot machine game in a Swing window that tracks a money balance. A bet is taken
 * from the balance, and then a timer keeps redrawing random digits on the wheels that are still
 * spinning. Each Stop Slot press freezes the next wheel from the left. After the third press, the
 * wheels are compared and a payout is added back. The shared fields money, betting and rotated
 * carry state between the Bet and Stop Slot handlers, and the enabled states of the two buttons
 * force a bet, stop, stop, stop order.
 */
import java.awt.Color;
import java.awt.Font;
import java.util.Random;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;

public class SlotMachine extends JFrame {
	private final int width = 500;
	private final int height = 300;
	private JButton bet;
	private JButton stopWheel;
	private JButton quit;
	private JTextField slot1;
	private JTextField slot2;
	private JTextField slot3;
	private JTextField betMoney;
	private JLabel currentMoney;
	private JLabel display;
	private JPanel displayPanel;
	private JPanel wheelPanel;
	private JPanel betPanel;
	private JPanel currentMoneyPanel;
	private JPanel buttonPanel;
	private JPanel mainPanel;
	/**
	 * Balance starts at 1000; the bet is subtracted when placed and any winnings are added after
	 * the last stop.
	 */
	private int money = 1000;
	/**
	 * Number of wheels already stopped, counting from the left; the timer only rerolls slots whose
	 * index is at least this value.
	 */
	private int rotated = 0;
	/**
	 * Last accepted bet, kept so the stop handler can compute the payout.
	 */
	private int betting = 0;
	
	SlotMachine() {
		
		setTitle("CP Slot Machine v0.1");
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		display = new JLabel();
		display.setFont(new Font("Microsoft Sans Serif",Font.PLAIN,18));
		display.setHorizontalAlignment(SwingConstants.CENTER);
		display.setText("Welcome to CP Slot Machine!!");
		displayPanel = new JPanel();
		displayPanel.add(display);
		displayPanel.setBackground(Color.YELLOW);
		
		slot1 = new JTextField("7",1);
		slot2 = new JTextField("7",1);
		slot3 = new JTextField("7",1);
		slot1.setFont(new Font("Microsoft Sans Serif",Font.PLAIN,70));
		slot1.setForeground(Color.RED);
		slot1.setBackground(Color.BLACK);
		slot1.setHorizontalAlignment(SwingConstants.CENTER);
		slot2.setFont(new Font("Microsoft Sans Serif",Font.PLAIN,70));
		slot2.setForeground(Color.GREEN);
		slot2.setBackground(Color.BLACK);
		slot2.setHorizontalAlignment(SwingConstants.CENTER);
		slot3.setFont(new Font("Microsoft Sans Serif",Font.PLAIN,70));
		slot3.setForeground(Color.BLUE);
		slot3.setBackground(Color.BLACK);
		slot3.setHorizontalAlignment(SwingConstants.CENTER);
		wheelPanel = new JPanel();
		wheelPanel.setLayout(new BoxLayout(wheelPanel, BoxLayout.X_AXIS));
		wheelPanel.add(slot1);
		wheelPanel.add(Box.createHorizontalStrut(20));
		wheelPanel.add(slot2);
		wheelPanel.add(Box.createHorizontalStrut(20));
		wheelPanel.add(slot3);
		
		currentMoney = new JLabel();
		currentMoney.setFont(new Font("Microsoft Sans Serif",Font.PLAIN,16));
		currentMoney.setVerticalTextPosition(SwingConstants.CENTER);
		currentMoney.setHorizontalTextPosition(SwingConstants.CENTER);
		currentMoney.setText("Current Money = " + money + " $");
		currentMoneyPanel = new JPanel();
		currentMoneyPanel.add(currentMoney);
		currentMoneyPanel.setBackground(Color.YELLOW);
		
		betPanel = new JPanel();
		betMoney = new JTextField("0", 6);
		betMoney.setHorizontalAlignment(SwingConstants.RIGHT);
		bet = new JButton("Bet");
		betPanel.add(Box.createHorizontalGlue());
		betPanel.add(betMoney);
		betPanel.add(Box.createHorizontalStrut(0));
		betPanel.add(bet);
		betPanel.add(Box.createHorizontalStrut(0));
		stopWheel = new JButton("Stop Slot");
		betPanel.add(stopWheel);
		betPanel.add(Box.createHorizontalGlue());
		stopWheel.setEnabled(false);
		
		JTextField[] slots = {slot1, slot2, slot3};
		Random random = new Random();
		// Fires every 100 ms on the Swing event thread, so it can safely touch the text fields.
		// With rotated 1, only slot2 and slot3 change.
		Timer timer = new Timer(100, e -> {
			for (int i = rotated; i < slots.length; i++) {
				slots[i].setText("" + random.nextInt(10));
			}
		});
		bet.addActionListener(e -> {
			int amount;
			try {
				// Text that is not a number becomes 0, which the range check below then rejects.
				amount = Integer.parseInt(betMoney.getText());
			} catch (NumberFormatException ex) {
				amount = 0;
			}
			// The bet must be between 1 and the current balance; for example, with 1000 left, a
			// bet of 1500 is refused and nothing changes.
			if (amount < 1 || amount > money) {
				display.setText("Bet 1 to " + money + " $");
				return;
			}
			betting = amount;
			// Taking the stake up front means a loss needs no later subtraction.
			money -= betting;
			currentMoney.setText("Current Money = " + money + " $");
			display.setText("Good luck!");
			bet.setEnabled(false);
			stopWheel.setEnabled(true);
			// Reset so that all three wheels spin again on the new round.
			rotated = 0;
			timer.start();
		});
		stopWheel.addActionListener(e -> {
			// The first two presses only freeze a wheel and return; the third stops the timer and
			// settles the round.
			rotated++;
			if (rotated < slots.length) {
				return;
			}
			timer.stop();
			String first = slot1.getText();
			String second = slot2.getText();
			String third = slot3.getText();
			int won = 0;
			// Three equal digits pay 10 times the bet, and any pair pays 2 times. A bet of 50 on
			// 3,3,7 returns 100, a net gain of 50, and the message shows the gross 100.
			if (first.equals(second) && second.equals(third)) {
				won = 10 * betting;
			} else if (first.equals(second) || second.equals(third) || first.equals(third)) {
				won = 2 * betting;
			}
			money += won;
			currentMoney.setText("Current Money = " + money + " $");
			display.setText(won > 0 ? "You won " + won + " $!" : "No luck, -" + betting + " $");
			stopWheel.setEnabled(false);
			bet.setEnabled(true);
		});
		
		quit = new JButton("Quit");
		quit.addActionListener(e -> System.exit(0));
		buttonPanel = new JPanel();
		buttonPanel.add(quit);
		
		mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		mainPanel.add(Box.createVerticalGlue());
		mainPanel.add(displayPanel);
		mainPanel.add(Box.createVerticalGlue());
		mainPanel.add(wheelPanel);
		mainPanel.add(betPanel);
		mainPanel.add(Box.createVerticalGlue());
		mainPanel.add(currentMoneyPanel);
		mainPanel.add(buttonPanel);

		getContentPane().add(mainPanel);
		
		setSize(width,height);
		// pack() resizes the frame to its preferred layout size, replacing the 500x300 set just
		// before.
		pack();
		
	}
	public static void main(String[] args) {
		new SlotMachine().setVisible(true);
	}
}

/* Stand-in of the host: a yes/no/cancel question for the user. */
package gui.tools;

public class YesNoMessage {
	private final String title;
	private final String message;

	public YesNoMessage(String title, String message) {
		this.title = title;
		this.message = message;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}
}

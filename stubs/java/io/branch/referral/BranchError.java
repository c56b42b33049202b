// Stand-in for the Branch deep-link SDK: the error a session start can report (never, here).
package io.branch.referral;

/**
 * There is no getMessage here, unlike the real BranchError.
 */
public class BranchError {

	private final String message;

	public BranchError(String message) {
		this.message = message;
	}
}

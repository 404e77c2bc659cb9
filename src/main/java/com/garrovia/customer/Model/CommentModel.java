/*
 * Serializable comment type that declares no fields or methods of its own.
 */
package com.garrovia.customer.Model;

import java.io.Serializable;

public class CommentModel implements Serializable {
}

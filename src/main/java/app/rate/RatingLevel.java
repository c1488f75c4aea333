/*
 * Three rating levels whose int values 0 to 2 travel through fragment arguments.
 */
package app.rate;

public enum  RatingLevel {
  /** Задавили. */
  BAD(0),
  /** Хорошо. */
  GOOD(1),
  /** Круто! */
  EXCELLENT(2);

  private int value;

  RatingLevel(int value) {this.value = value;}

  public int getValue() {return value;}
}

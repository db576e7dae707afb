/*
 * Immutable value holding a non-null name; equals and hashCode use only the name, so instances
 * with equal names are interchangeable as map or set keys. of is shorthand for the constructor.
 */
package app.event;

import java.util.Objects;

public final class Encoding
{

  public final String name;

  @Override
  public boolean equals(Object o)
  {
    if( this == o ) {
      return true;
    }
    if( !(o instanceof Encoding) ) {
      return false;
    }
    Encoding that = (Encoding) o;
    return this.name.equals(that.name);
  }

  public static Encoding of(String name)
  {
    return new Encoding(name);
  }

  public Encoding(String name)
  {
    this.name = Objects.requireNonNull(name, "name is null");
  }

  public String getName()
  {
    return this.name;
  }

  @Override
  public int hashCode()
  {
    return 1000003 ^ this.name.hashCode();
  }

  @Override
  public String toString()
  {
    return "Encoding{name=\"" + this.name + "\"}";
  }
}
